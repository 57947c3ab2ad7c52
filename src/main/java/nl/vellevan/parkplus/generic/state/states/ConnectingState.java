/*
 * State of a connection attempt in progress; isConnecting reports it, and both flags stay false.
 */
package nl.vellevan.parkplus.generic.state.states;

import nl.vellevan.parkplus.generic.state.objects.AbstractState;

public class ConnectingState extends AbstractState {

    public ConnectingState() {
        super("Connecting", "Attempting to connect to ParkPlus network", false, false);
    }
}
