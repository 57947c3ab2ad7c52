// Stand-in for the Bukkit API class org.bukkit.configuration.file.YamlConfiguration, backed by
// SnakeYAML. Nested maps load as sections; sections save as block-style maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

/**
 * Uses SnakeYAML's SafeConstructor and a plain Representer, so maps keyed with "==" load as
 * ordinary sections, whereas Bukkit's own constructor turns them into ConfigurationSerializable
 * objects.
 */
public class YamlConfiguration extends FileConfiguration {

    private static Yaml yaml() {
        DumperOptions dump = new DumperOptions();
        dump.setIndent(2);
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        LoaderOptions load = new LoaderOptions();
        return new Yaml(new SafeConstructor(load), new Representer(dump), dump, load);
    }

    @Override
    public String saveToString() {
        Map<String, Object> values = toMap();
        if (values.isEmpty()) {
            return "";
        }
        return yaml().dump(values);
    }

    /** Replaces the contents with the parsed YAML (which must be a map, or empty). */
    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage(), e);
        } catch (ClassCastException e) {
            throw new InvalidConfigurationException("Top level is not a Map.", e);
        }
        if (input != null && !(input instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        synchronized (this) {
            map.clear();
            if (input != null) {
                fill(this, (Map<?, ?>) input);
            }
        }
    }

    private static void fill(ConfigurationSection section, Map<?, ?> input) {
        for (Map.Entry<?, ?> e : input.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map) {
                fill(section.createSection(key), (Map<?, ?>) e.getValue());
            } else {
                section.set(key, e.getValue());
            }
        }
    }

    /** Loads the file; a missing file gives an empty configuration, other errors are logged. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
            // empty
        } catch (IOException | InvalidConfigurationException e) {
            synchronized (System.out) {
                System.out.println("[SEVERE] Cannot load " + file);
                e.printStackTrace(System.out);
            }
        }
        return config;
    }

    /** Loads from the reader; errors are logged and give what was read (usually empty). */
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException | InvalidConfigurationException e) {
            synchronized (System.out) {
                System.out.println("[SEVERE] Cannot load configuration from stream");
                e.printStackTrace(System.out);
            }
        }
        return config;
    }
}
