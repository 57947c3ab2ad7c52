/*
 * One YAML file in the plugin's data folder, held in memory and written back on save. The file
 * name may contain folders, such as "attractions/<id>.yml". With copyDefaults set, a missing file
 * is first copied from the resource of the same name in the plugin jar, and after loading the
 * ConfigurationUpdater adds entries that a newer bundled version introduces. Without it, a missing
 * file simply starts empty and is created on the first save. Reads and writes only touch the
 * memory copy; nothing reaches the disk until save.
 */
package nl.vellevan.parkplus.generic.config.objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Configuration {

    private final Plugin plugin;
    private final String fileName;
    private final File file;
    private final FileConfiguration config;

    // ==============================================================
    //  Configuration : Constructor
    // ==============================================================

    public Configuration(Plugin plugin, String fileName, boolean copyDefaults) {
        this.plugin = plugin;
        this.fileName = fileName;
        this.file = new File(plugin.getDataFolder(), fileName);

        if (copyDefaults && !this.file.exists()) {
            copyDefaults();
        }

        this.config = YamlConfiguration.loadConfiguration(this.file);

        if (copyDefaults) {
            new ConfigurationUpdater(this).update();
        }
    }

    private void copyDefaults() {
        // Without a bundled resource of this name the file starts empty.
        try (InputStream inputStream = plugin.getResource(fileName)) {
            if (inputStream == null) {
                return;
            }
            this.file.getParentFile().mkdirs();
            Files.copy(inputStream, this.file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ==============================================================
    //  Configuration : File
    // ==============================================================

    public String getFileName() {
        return fileName;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void save() {
        try {
            // Folders in the file name, such as attractions/, may not exist yet.
            this.file.getParentFile().mkdirs();
            config.save(this.file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file on disk only; the memory copy keeps its entries, so a later save writes
     * the file again.
     */
    public void delete() {
        this.file.delete();
    }

    // ==============================================================
    //  Configuration : Entries
    // ==============================================================

    /**
     * A null value removes the entry, and with it every entry below that path.
     */
    public void set(String path, Object value) {
        config.set(path, value);
    }

    public boolean contains(String path) {
        return config.contains(path);
    }

    public Object get(String path) {
        return config.get(path);
    }

    public String getString(String path) {
        return config.getString(path);
    }

    public int getInt(String path) {
        return config.getInt(path);
    }

    public boolean getBoolean(String path) {
        return config.getBoolean(path);
    }

    public List<String> getStringList(String path) {
        return config.getStringList(path);
    }

    /**
     * Null when nothing, or a plain value rather than a section, is stored at the path. An empty
     * path gives the file's root section.
     */
    public ConfigurationSection getSection(String path) {
        return config.getConfigurationSection(path);
    }
}
