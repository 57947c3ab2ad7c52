/*
 * State for a server banned from the network, allowing no connection of either kind.
 */
package nl.vellevan.parkplus.generic.state.states;

import nl.vellevan.parkplus.generic.state.objects.AbstractState;

public class TerminatedState extends AbstractState {

    public TerminatedState() {
        super("Terminated", "Server has been banned from the ParkPlus network", false, false);
    }
}
