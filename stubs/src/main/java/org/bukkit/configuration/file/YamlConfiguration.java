// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/** Empty when the file is missing. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// Malformed YAML throws from here; Bukkit logs it and returns an empty configuration.
			Map<String, Object> read = new Yaml().load(Files.readString(file.toPath()));
			if (read != null) {
				config.values.putAll(read);
			}
		} catch (IOException missing) {
		}
		return config;
	}
}
