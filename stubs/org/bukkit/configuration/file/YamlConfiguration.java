// Stand-in for the Bukkit API's YamlConfiguration (not the real API): UTF-8 YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		// Malformed YAML makes SnakeYAML throw out of this method, whereas Bukkit's
		// loadConfiguration logs the error and returns an empty configuration.
		Map<String, Object> loaded = new Yaml().load(reader);
		if (loaded != null) {
			config.values = loaded;
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<>(values);
		if (options().copyDefaults() && defaults != null) {
			defaults.values.forEach(out::putIfAbsent);
		}
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(style).dump(out, writer);
		}
	}
}
