// Stand-in for Bukkit's FileConfiguration: top-level keys with defaults, saved as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public List<?> getList(String path) {
		Object value = values.getOrDefault(path, defaults.get(path));
		return value instanceof List ? (List<?>) value : null;
	}

	public void addDefault(String path, Object value) { defaults.put(path, value); }

	/** Bukkit keeps the options apart; here the configuration holds its one option itself. */
	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean copy) { copyDefaults = copy; }

	public void save(File file) {
		Map<String, Object> saved = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		saved.putAll(values);
		try {
			Files.createDirectories(file.getParentFile().toPath());
			Files.writeString(file.toPath(), new Yaml().dump(saved));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
