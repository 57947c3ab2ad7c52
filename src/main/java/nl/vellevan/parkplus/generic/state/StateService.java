/*
 * Holds the current connection state, starting from AccountState, and notifies registered
 * listeners of every change with the old and the new state. isConnecting is true while in
 * AssigningSocketState or ConnectingState, and isConnected only in ConnectedState.
 */
package nl.vellevan.parkplus.generic.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.generic.state.objects.AbstractState;
import nl.vellevan.parkplus.generic.state.states.AccountState;
import nl.vellevan.parkplus.generic.state.states.AssigningSocketState;
import nl.vellevan.parkplus.generic.state.states.ConnectedState;
import nl.vellevan.parkplus.generic.state.states.ConnectingState;

public class StateService implements IService {
    private AbstractState currentState = new AccountState();
    private final List<BiConsumer<AbstractState, AbstractState>> listeners = new ArrayList<>();

    public void addListener(BiConsumer<AbstractState, AbstractState> consumer) {
        listeners.add(consumer);
    }

    public AbstractState getCurrentState() {
        return currentState;
    }

    public boolean isConnecting() {
        return currentState instanceof AssigningSocketState || currentState instanceof ConnectingState;
    }

    public boolean isConnected() {
        return currentState instanceof ConnectedState;
    }

    /**
     * There is no check that the state actually changed, so listeners run even when the same or a
     * null state is set, in registration order and on the caller's thread.
     */
    public void setState(AbstractState state) {
        AbstractState oldState = currentState;
        currentState = state;

        for (BiConsumer<AbstractState, AbstractState> listener : listeners) {
            listener.accept(oldState, state);
        }
    }

}
