/*
 * Connected state, the only one shown here that lets clients connect, and isConnected's test.
 */
package nl.vellevan.parkplus.generic.state.states;

import nl.vellevan.parkplus.generic.state.objects.AbstractState;

public class ConnectedState extends AbstractState {

    public ConnectedState() {
        super("Connected", "Connected to ParkPlus network", false, true);
    }
}
