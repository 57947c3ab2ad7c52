// Stand-in for the Bukkit API configuration section (org.bukkit.configuration.ConfigurationSection):
// an ordered map of keys to values or nested sections, addressed by '.'-separated paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This stub makes ConfigurationSection a concrete class, while in Bukkit it is an interface backed
 * by MemorySection. Unlike Bukkit, getInt, getLong and getDouble here parse numeric strings, where
 * Bukkit returns the default for any value that is not a Number. getIntegerList skips Character
 * entries, which Bukkit adds as their char codes. createSection has no empty-path check, so an
 * empty path makes a section under the key "", where Bukkit throws IllegalArgumentException.
 */
public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final ConfigurationSection parent;
    private final ConfigurationSection root;
    private final String path;
    private final String name;

    /** A root section (used by FileConfiguration). */
    protected ConfigurationSection() {
        this.parent = null;
        this.root = this;
        this.path = "";
        this.name = "";
    }

    protected ConfigurationSection(ConfigurationSection parent, String name) {
        this.parent = parent;
        this.root = parent.root;
        this.name = name;
        this.path = parent.path.isEmpty() ? name : parent.path + "." + name;
    }

    public String getName() {
        return name;
    }

    public String getCurrentPath() {
        return path;
    }

    public ConfigurationSection getParent() {
        return parent;
    }

    public ConfigurationSection getRoot() {
        return root;
    }

    // --- keys and values

    /** Keys of this section; with deep, also the full relative paths inside nested sections. */
    public Set<String> getKeys(boolean deep) {
        synchronized (root) {
            Set<String> keys = new LinkedHashSet<>();
            collect("", deep, keys, null);
            return keys;
        }
    }

    public Map<String, Object> getValues(boolean deep) {
        synchronized (root) {
            Map<String, Object> values = new LinkedHashMap<>();
            collect("", deep, null, values);
            return values;
        }
    }

    private void collect(String prefix, boolean deep, Set<String> keys, Map<String, Object> values) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            String key = prefix + e.getKey();
            if (keys != null) {
                keys.add(key);
            }
            if (values != null) {
                values.put(key, e.getValue());
            }
            if (deep && e.getValue() instanceof ConfigurationSection) {
                ((ConfigurationSection) e.getValue()).collect(key + ".", true, keys, values);
            }
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean isSet(String path) {
        return contains(path);
    }

    /** The value at the path; "" is this section itself; null when absent. */
    public Object get(String path) {
        return get(path, null);
    }

    public Object get(String path, Object def) {
        if (path == null) {
            throw new IllegalArgumentException("Path cannot be null");
        }
        if (path.isEmpty()) {
            return this;
        }
        synchronized (root) {
            ConfigurationSection section = this;
            String[] parts = path.split("\\.", -1);
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = section.map.get(parts[i]);
                if (!(next instanceof ConfigurationSection)) {
                    return def;
                }
                section = (ConfigurationSection) next;
            }
            Object value = section.map.get(parts[parts.length - 1]);
            return value == null ? def : value;
        }
    }

    /** Sets the value (creating sections on the way); null removes the key. */
    public void set(String path, Object value) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Cannot set to an empty path");
        }
        synchronized (root) {
            ConfigurationSection section = this;
            String[] parts = path.split("\\.", -1);
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = section.map.get(parts[i]);
                if (!(next instanceof ConfigurationSection)) {
                    if (value == null) {
                        return;
                    }
                    next = new ConfigurationSection(section, parts[i]);
                    section.map.put(parts[i], next);
                }
                section = (ConfigurationSection) next;
            }
            String key = parts[parts.length - 1];
            if (value == null) {
                section.map.remove(key);
            } else {
                section.map.put(key, value);
            }
        }
    }

    public ConfigurationSection createSection(String path) {
        synchronized (root) {
            int dot = path.lastIndexOf('.');
            ConfigurationSection owner = this;
            if (dot >= 0) {
                owner = createOrGetSection(path.substring(0, dot));
            }
            String key = path.substring(dot + 1);
            ConfigurationSection created = new ConfigurationSection(owner, key);
            owner.map.put(key, created);
            return created;
        }
    }

    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        synchronized (root) {
            ConfigurationSection section = createSection(path);
            for (Map.Entry<?, ?> e : values.entrySet()) {
                if (e.getValue() instanceof Map) {
                    section.createSection(e.getKey().toString(), (Map<?, ?>) e.getValue());
                } else {
                    section.set(e.getKey().toString(), e.getValue());
                }
            }
            return section;
        }
    }

    private ConfigurationSection createOrGetSection(String path) {
        ConfigurationSection existing = getConfigurationSection(path);
        return existing != null ? existing : createSection(path);
    }

    // --- typed getters

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object val = get(path, def);
        return val != null ? val.toString() : def;
    }

    public boolean isString(String path) {
        return get(path) instanceof String;
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        Object val = get(path);
        if (val instanceof Number) {
            return ((Number) val).intValue();
        }
        if (val instanceof String) {
            try {
                return Integer.parseInt(((String) val).trim());
            } catch (NumberFormatException ignored) {
                // fall through
            }
        }
        return def;
    }

    public boolean isInt(String path) {
        return get(path) instanceof Integer;
    }

    public long getLong(String path) {
        return getLong(path, 0L);
    }

    public long getLong(String path, long def) {
        Object val = get(path);
        if (val instanceof Number) {
            return ((Number) val).longValue();
        }
        if (val instanceof String) {
            try {
                return Long.parseLong(((String) val).trim());
            } catch (NumberFormatException ignored) {
                // fall through
            }
        }
        return def;
    }

    public double getDouble(String path) {
        return getDouble(path, 0.0);
    }

    public double getDouble(String path, double def) {
        Object val = get(path);
        if (val instanceof Number) {
            return ((Number) val).doubleValue();
        }
        if (val instanceof String) {
            try {
                return Double.parseDouble(((String) val).trim());
            } catch (NumberFormatException ignored) {
                // fall through
            }
        }
        return def;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object val = get(path);
        return val instanceof Boolean ? (Boolean) val : def;
    }

    public boolean isBoolean(String path) {
        return get(path) instanceof Boolean;
    }

    public List<?> getList(String path) {
        return getList(path, null);
    }

    public List<?> getList(String path, List<?> def) {
        Object val = get(path);
        return val instanceof List ? (List<?>) val : def;
    }

    public boolean isList(String path) {
        return get(path) instanceof List;
    }

    /** The list's strings and primitive values as strings; an empty list when absent. */
    public List<String> getStringList(String path) {
        List<?> list = getList(path);
        List<String> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (Object o : list) {
            if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                result.add(o.toString());
            }
        }
        return result;
    }

    public List<Integer> getIntegerList(String path) {
        List<?> list = getList(path);
        List<Integer> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (Object o : list) {
            if (o instanceof Number) {
                result.add(((Number) o).intValue());
            } else if (o instanceof String) {
                try {
                    result.add(Integer.parseInt(((String) o).trim()));
                } catch (NumberFormatException ignored) {
                    // skipped
                }
            }
        }
        return result;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object val = get(path);
        return val instanceof ConfigurationSection ? (ConfigurationSection) val : null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    /** Stand-in only: this section as nested plain maps (for dumping). */
    public Map<String, Object> toMap() {
        synchronized (root) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Object v = e.getValue();
                out.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
            }
            return out;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + path + "', root='" + root.getClass().getSimpleName() + "']";
    }
}
