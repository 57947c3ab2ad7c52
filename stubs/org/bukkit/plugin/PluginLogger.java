// Stand-in for the Bukkit API class org.bukkit.plugin.PluginLogger: a java.util.logging Logger
// that prints "[LEVEL] [Prefix] message" lines (and any stack trace) to stdout.
package org.bukkit.plugin;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class PluginLogger extends Logger {

    public PluginLogger(Plugin plugin) {
        this(plugin.getName(), plugin.getName());
    }

    private PluginLogger(String name, String prefix) {
        super(name, null);
        setUseParentHandlers(false);
        setLevel(Level.ALL);
        String shown = prefix == null || prefix.isEmpty() ? "" : "[" + prefix + "] ";
        addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String message = record.getMessage();
                if (record.getParameters() != null && message != null) {
                    message = java.text.MessageFormat.format(message, record.getParameters());
                }
                synchronized (System.out) {
                    System.out.println("[" + record.getLevel().getName() + "] " + shown + message);
                    if (record.getThrown() != null) {
                        record.getThrown().printStackTrace(System.out);
                    }
                    System.out.flush();
                }
            }

            @Override
            public void flush() {
                System.out.flush();
            }

            @Override
            public void close() {
            }
        });
    }

    /** Stand-in only: a logger with the given name and message prefix (used for the server). */
    public static Logger create(String name, String prefix) {
        return new PluginLogger(name, prefix);
    }
}
