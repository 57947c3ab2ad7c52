// Stand-in for the Bukkit API class org.bukkit.configuration.InvalidConfigurationException.
package org.bukkit.configuration;

/**
 * Only two constructors here; Bukkit also has a no-argument one and one taking just a cause.
 */
public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message) {
        super(message);
    }

    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
