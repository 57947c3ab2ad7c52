/*
 * Immutable description of a connection state: a name, a description and two flags telling whether
 * a connection may be started and whether clients may connect.
 */
package nl.vellevan.parkplus.generic.state.objects;

public class AbstractState {
    private final String name;
    private final String description;

    private final boolean canConnect;
    private final boolean clientConnect;

    public AbstractState(String name, String description, boolean canConnect, boolean clientConnect) {
        this.name = name;
        this.description = description;
        this.canConnect = canConnect;
        this.clientConnect = clientConnect;
    }

    /**
     * The type is the display name passed to the constructor, such as "Connected".
     */
    public String getType() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean canConnect() {
        return canConnect;
    }

    public boolean canClientConnect() {
        return clientConnect;
    }
}
