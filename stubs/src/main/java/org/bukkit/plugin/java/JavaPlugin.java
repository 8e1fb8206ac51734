// Stand-in for Bukkit's JavaPlugin: the server sets its folder, logger and server before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * getConfig reads only the data folder's config.yml, without the jar's config.yml that Bukkit adds
 * as defaults.
 */
public class JavaPlugin {
	public Server server;
	public File dataFolder;
	public Logger logger;
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	/** Copies the jar's config.yml when the file is absent. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.createDirectories(dataFolder.toPath());
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void saveConfig() { getConfig().save(new File(dataFolder, "config.yml")); }
	public File getDataFolder() { return dataFolder; }
	public Logger getLogger() { return logger; }
	public Server getServer() { return server; }
}
