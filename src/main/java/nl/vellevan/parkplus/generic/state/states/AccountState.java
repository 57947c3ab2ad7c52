/*
 * Initial state before the account is loaded, allowing neither connecting nor client connections.
 */
package nl.vellevan.parkplus.generic.state.states;

import nl.vellevan.parkplus.generic.state.objects.AbstractState;

public class AccountState extends AbstractState {

    public AccountState() {
        super("Account Initialisation", "Account has yet to be loaded", false, false);
    }
}
