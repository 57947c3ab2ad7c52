/*
 * An immutable holder for the Java version, Minecraft version and server type that StatsPollSync
 * sends as a request body.
 */
package nl.vellevan.parkplus.generic.sync.objects.stats.objects;

public class StatsPayload {
    private final int java_version;
    private final String mc_version;
    private final String server_type;

    public StatsPayload(final int java_version, final String mc_version, final String server_type) {
        this.java_version = java_version;
        this.mc_version = mc_version;
        this.server_type = server_type;
    }
}
