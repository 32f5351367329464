// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keys are flat: a dot in a key is part of the key. Reading and writing hand on to snakeyaml;
 * item stacks are kept as maps marked with their type and come back as item stacks.
 */
public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			e.printStackTrace();
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		Map<?, ?> map = new Yaml().load(reader);
		if (map != null) {
			for (Map.Entry<?, ?> entry : map.entrySet()) {
				config.values.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
			}
		}
		return config;
	}

	/** Creates the folders above the file when they are missing. */
	public void save(File file) throws IOException {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			map.put(entry.getKey(), toYaml(entry.getValue()));
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, writer);
		}
	}

	/** The keys this one lacks are copied in from the defaults. */
	public void addDefaults(YamlConfiguration defaults) {
		// Copied into the values, so save writes them; Bukkit keeps defaults apart unless
		// copyDefaults is set.
		for (Map.Entry<String, Object> entry : defaults.values.entrySet()) {
			if (!values.containsKey(entry.getKey())) {
				values.put(entry.getKey(), entry.getValue());
			}
		}
	}

	/** Null removes the key; any other value is kept as given, so an array is a list only once saved and loaded. */
	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	/** An empty section. */
	public void createSection(String path) {
		values.put(path, new LinkedHashMap<String, Object>());
	}

	/** The text of any value, null when the key is absent. */
	public String getString(String path) {
		return getString(path, null);
	}

	/** The text of any value, def when the key is absent. */
	public String getString(String path, String def) {
		Object value = values.get(path);
		return value == null ? def : value.toString();
	}

	/** 0 unless the value is a number. */
	public int getInt(String path) {
		return getInt(path, 0);
	}

	/** def unless the value is a number. */
	public int getInt(String path, int def) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	/** 0 unless the value is a number. */
	public double getDouble(String path) {
		return getDouble(path, 0);
	}

	/** def unless the value is a number. */
	public double getDouble(String path, double def) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	/** False unless the value is true. */
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	/** Null unless the value is a list. */
	public List<?> getList(String path) {
		Object value = values.get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	private static Object toYaml(Object value) {
		if (value instanceof ItemStack) {
			return ((ItemStack) value).serialize();
		}
		if (value instanceof Object[]) {
			return toYaml(Arrays.asList((Object[]) value));
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object element : (List<?>) value) {
				list.add(toYaml(element));
			}
			return list;
		}
		return value;
	}

	private static Object fromYaml(Object value) {
		if (value instanceof Map && ItemStack.SERIALIZED_TYPE.equals(((Map<?, ?>) value).get("=="))) {
			return ItemStack.deserialize((Map<?, ?>) value);
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object element : (List<?>) value) {
				list.add(fromYaml(element));
			}
			return list;
		}
		return value;
	}
}
