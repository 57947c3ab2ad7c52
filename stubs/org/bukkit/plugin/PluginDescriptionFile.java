// Stand-in for the Bukkit API class org.bukkit.plugin.PluginDescriptionFile: the parsed plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final String description;
    private final List<String> authors;
    private final Map<String, Map<String, Object>> commands;

    public PluginDescriptionFile(String name, String version, String main) {
        // Spaces in the name are kept here; Bukkit replaces them with underscores.
        this.name = name;
        this.version = version;
        this.main = main;
        this.description = null;
        this.authors = Collections.emptyList();
        this.commands = Collections.emptyMap();
    }

    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        this(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Reader reader) throws InvalidDescriptionException {
        Object loaded;
        try {
            loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
        } catch (RuntimeException e) {
            throw new InvalidDescriptionException("plugin.yml is not valid YAML: " + e.getMessage(), e);
        }
        if (!(loaded instanceof Map)) {
            throw new InvalidDescriptionException("plugin.yml is not a map", null);
        }
        Map<String, Object> map = (Map<String, Object>) loaded;
        // The name is not checked for invalid characters, and main may lie in org.bukkit; Bukkit
        // rejects both cases.
        this.name = required(map, "name");
        this.main = required(map, "main");
        // A missing version becomes an empty string here; Bukkit throws
        // InvalidDescriptionException.
        this.version = String.valueOf(map.getOrDefault("version", ""));
        this.description = map.get("description") == null ? null : map.get("description").toString();
        List<String> authorList = new ArrayList<>();
        if (map.get("author") != null) {
            authorList.add(map.get("author").toString());
        }
        if (map.get("authors") instanceof List) {
            for (Object o : (List<Object>) map.get("authors")) {
                authorList.add(String.valueOf(o));
            }
        }
        this.authors = Collections.unmodifiableList(authorList);
        Map<String, Map<String, Object>> cmds = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) map.get("commands")).entrySet()) {
                Map<String, Object> props = new LinkedHashMap<>();
                // A command value that is not a map silently gets no properties; Bukkit reports
                // the commands as the wrong type.
                if (e.getValue() instanceof Map) {
                    for (Map.Entry<Object, Object> p : ((Map<Object, Object>) e.getValue()).entrySet()) {
                        props.put(String.valueOf(p.getKey()), p.getValue());
                    }
                }
                cmds.put(String.valueOf(e.getKey()), props);
            }
        }
        this.commands = Collections.unmodifiableMap(cmds);
    }

    private static String required(Map<String, Object> map, String key) throws InvalidDescriptionException {
        Object v = map.get(key);
        if (v == null) {
            throw new InvalidDescriptionException(key + " is not defined in plugin.yml", null);
        }
        return v.toString();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getAuthors() {
        return authors;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    /** Command name -> its properties (description, usage, aliases, permission, ...). */
    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
