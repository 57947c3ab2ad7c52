// Stand-in for the Bukkit API class org.bukkit.plugin.java.JavaPlugin: the base of a plugin's
// main class. The launcher calls init(...) and then setEnabled(true).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private boolean enabled;

    /** Stand-in only: sets what a server loader would give the plugin. Allowed once. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        if (this.server != null) {
            throw new IllegalStateException("Plugin already initialized");
        }
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    @Override
    public String getName() {
        return description == null ? getClass().getSimpleName() : description.getName();
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public Logger getLogger() {
        if (logger == null) {
            logger = new PluginLogger(this);
        }
        return logger;
    }

    /** Reads a resource bundled with the plugin (from the class path); null if absent. */
    @Override
    public InputStream getResource(String filename) {
        if (filename == null) {
            throw new IllegalArgumentException("Filename cannot be null");
        }
        return getClass().getClassLoader().getResourceAsStream(filename.replace('\\', '/'));
    }

    /** Copies a bundled resource into the data folder (kept if it exists and replace is false). */
    @Override
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) {
            throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        }
        resourcePath = resourcePath.replace('\\', '/');
        File out = new File(dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            if (out.exists() && !replace) {
                getLogger().warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
                return;
            }
            out.getAbsoluteFile().getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            getLogger().log(java.util.logging.Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        }
    }

    public PluginCommand getCommand(String name) {
        if (server == null) {
            return null;
        }
        PluginCommand command = server.getPluginCommand(name);
        // Bukkit lowercases the name and, if that finds no command of this plugin, also tries it
        // prefixed with the plugin's lowercased name and a colon; this stub makes one exact
        // lookup.
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    /** Enabling marks the plugin enabled, then calls onEnable; disabling calls onDisable first. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        if (enabled) {
            this.enabled = true;
            onEnable();
        } else {
            // Bukkit clears the enabled flag before calling onDisable, so isEnabled is false
            // inside it; here the flag stays true until onDisable returns.
            try {
                onDisable();
            } finally {
                this.enabled = false;
            }
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public String toString() {
        return description == null ? getName() : description.getFullName();
    }
}
