/*
 * Gives typed access to the plugin's configuration files, holding one Configuration per
 * StorageLocation built in the constructor and kept for the service's lifetime. Each accessor
 * comes in two forms: one takes a StorageKey, unpacks its location and path and delegates; the
 * other takes a location and path, looks up the Configuration and forwards the call. A null key or
 * location never throws here: reads return null, false or 0, and writes and saves do nothing.
 */
package nl.vellevan.parkplus.generic.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.config.objects.Configuration;
import nl.vellevan.parkplus.generic.service.interfaces.IService;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;

public class ConfigurationService implements IService {

    /**
     * Filled for every StorageLocation constant in the constructor and not changed afterwards, so
     * a lookup by any non-null location finds an entry.
     */
    private final Map<StorageLocation, Configuration> locations;

    // ==============================================================
    //  ConfigurationService : Constructor
    // ==============================================================

    public ConfigurationService(Plugin plugin) {
        this.locations = new HashMap<>();

        for (StorageLocation storageLocation : StorageLocation.values()) {
            // Each file is opened by the location's file name, while the map is keyed by the enum
            // constant itself.
            locations.put(storageLocation, new Configuration(plugin, storageLocation.getName(), true));
        }
    }

    // ==============================================================
    //  ConfigurationService : Methods
    // ==============================================================

    public Configuration getConfiguration(StorageLocation location) {
        if (location == null) {
            return null;
        }
        // Returns null only for a null location, since the map holds an entry for every constant.
        return locations.get(location);
    }

    public void save(StorageLocation location) {
        if (location == null) {
            return;
        }
        // The null check above is needed because getConfiguration returns null for a null
        // location, and calling save on that would throw.
        getConfiguration(location).save();
    }

    public void saveAll() {
        // Saves every file in the map's iteration order, which for a HashMap is unspecified.
        for (Configuration value : locations.values()) {
            value.save();
        }
    }

    // ==============================================================
    //  ConfigurationService : Contains
    // ==============================================================

    public boolean contains(StorageKey key) {
        if (key == null) {
            return false;
        }
        // The overloads below all follow this shape: a StorageKey is split into its location and
        // path and passed to the location overload, which makes the second null check.
        return contains(key.getLocation(), key.getPath());
    }

    public boolean contains(StorageLocation location, String path) {
        if (location == null) {
            return false;
        }
        return getConfiguration(location).contains(path);
    }

    // ==============================================================
    //  ConfigurationService : Set
    // ==============================================================

    public void set(StorageKey key, Object value) {
        if (key == null) {
            return;
        }
        set(key.getLocation(), key.getPath(), value);
    }

    public void set(StorageLocation location, String path, Object value) {
        if (location == null) {
            return;
        }
        getConfiguration(location).set(path, value);
    }

    // ==============================================================
    //  ConfigurationService : Get
    // ==============================================================

    public Object get(StorageKey key) {
        if (key == null) {
            return null;
        }
        return get(key.getLocation(), key.getPath());
    }

    public Object get(StorageLocation location, String path) {
        if (location == null) {
            return null;
        }
        return getConfiguration(location).get(path);
    }

    public String getString(StorageKey key) {
        if (key == null) {
            return null;
        }
        return getString(key.getLocation(), key.getPath());
    }

    public String getString(StorageLocation location, String path) {
        if (location == null) {
            return null;
        }
        return getConfiguration(location).getString(path);
    }

    /**
     * A null key or location yields 0, so a caller cannot tell that case apart from a stored value
     * of 0.
     */
    public int getInt(StorageKey key) {
        if (key == null) {
            return 0;
        }
        return getInt(key.getLocation(), key.getPath());
    }

    public int getInt(StorageLocation location, String path) {
        if (location == null) {
            return 0;
        }
        return getConfiguration(location).getInt(path);
    }

    public boolean getBoolean(StorageKey key) {
        if (key == null) {
            return false;
        }
        return getBoolean(key.getLocation(), key.getPath());
    }

    public boolean getBoolean(StorageLocation location, String path) {
        if (location == null) {
            return false;
        }
        return getConfiguration(location).getBoolean(path);
    }

    /**
     * A null key gives null rather than an empty list, so callers iterating the result must check
     * for it.
     */
    public List<String> getStringList(StorageKey key) {
        if (key == null) {
            return null;
        }
        return getStringList(key.getLocation(), key.getPath());
    }

    public List<String> getStringList(StorageLocation location, String path) {
        if (location == null) {
            return null;
        }
        return getConfiguration(location).getStringList(path);
    }

    public ConfigurationSection getSection(StorageKey key) {
        if (key == null) {
            return null;
        }
        return getSection(key.getLocation(), key.getPath());
    }

    /**
     * Forwards to the Configuration's getSection for the path; a null key or location gives null.
     */
    public ConfigurationSection getSection(StorageLocation location, String path) {
        if (location == null) {
            return null;
        }
        return getConfiguration(location).getSection(path);
    }
}
