/*
 * Merges new entries from the configuration file bundled with the plugin into the stored copy when
 * the bundled one carries a higher version. update reads the bundled YAML resource of the same
 * name and compares its "version" entry with the stored one. If the bundled version ranks higher,
 * it walks the bundled sections recursively and adds only the paths the stored file lacks. It then
 * writes the new version and saves.
 */
package nl.vellevan.parkplus.generic.config.objects;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import nl.vellevan.parkplus.generic.update.objects.VersionComparator;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigurationUpdater {

    private final Configuration config;

    // ==============================================================
    //  ConfigurationUpdater : Constructor
    // ==============================================================

    public ConfigurationUpdater(Configuration config) {
        this.config = config;
    }

    // ==============================================================
    //  ConfigurationUpdater : Methods
    // ==============================================================

    public String getCurrentVersion() {
        // A stored file without a version entry counts as "0.0", below the bundled default of
        // "1.0" used in update.
        String savedVersion = "0.0";

        if (config.contains("version")) {
            savedVersion = config.getString("version");
        }

        return savedVersion;
    }

    public void update() {
        // Ignore
        if (config.getFileName().endsWith(".json")) {
            // JSON files are skipped, so only YAML resources are merged.
            return;
        }

        // Lookup resource stream
        InputStream inputStream = config.getPlugin().getResource(config.getFileName());

        // With no bundled resource of this name there is nothing to merge.
        if (inputStream == null) {
            return;
        }

        FileConfiguration data;
        try (
                InputStreamReader reader = new InputStreamReader(
                        inputStream,
                        StandardCharsets.UTF_8
                )
        ) {
            data = YamlConfiguration.loadConfiguration(reader);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // A bundled file without a version counts as "1.0", so against a stored file with no
        // version (read as "0.0") the merge still runs.
        String bundledVersion = "1.0";
        if (data.contains("version")) {
            bundledVersion = data.getString("version");
        }

        // Comparison
        int comparison = new VersionComparator().compare(bundledVersion, getCurrentVersion());

        // Validate versions
        if (comparison <= 0) {
            // Returns unless the comparator ranks the bundled version above the stored one, so an
            // equal or newer stored version is left untouched.
            return;
        }

        // Insert section changes
        insertChanges(data.getConfigurationSection(""), "");

        // Save
        config.set("version", bundledVersion);
        config.save();
    }

    private void insertChanges(ConfigurationSection section, String root) {
        if (section == null) {
            return;
        }
        if (section.getKeys(false).isEmpty()) {
            return;
        }

        for (String key : section.getKeys(false)) {
            // Builds dotted paths: at the top level root is empty and the key stands alone, and
            // key "level" under root "debug" gives "debug.level".
            String path = root.equals("") ? key : root + "." + key;

            ConfigurationSection subSection = section.getConfigurationSection(key);

            // Sections are descended into rather than copied whole, so a stored section keeps its
            // own entries while gaining any missing ones.
            if (subSection != null) {
                insertChanges(subSection, path);
                continue;
            }

            // Existing values are never overwritten, so edits already in the stored file survive
            // the update.
            if (!config.contains(path)) {
                config.set(path, section.get(key));
            }
        }
    }
}
