/*
 * Idle state with a caller-supplied description, the only shown state allowing connection.
 */
package nl.vellevan.parkplus.generic.state.states;

import nl.vellevan.parkplus.generic.state.objects.AbstractState;

public class IdleState extends AbstractState {

    public IdleState(String description) {
        super("Idle", description, true, false);
    }
}
