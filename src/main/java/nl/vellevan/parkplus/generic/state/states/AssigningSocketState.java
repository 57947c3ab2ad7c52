/*
 * State during login and socket assignment; StateService counts it as connecting, yet both flags
 * are false.
 */
package nl.vellevan.parkplus.generic.state.states;

import nl.vellevan.parkplus.generic.state.objects.AbstractState;

public class AssigningSocketState extends AbstractState {

    public AssigningSocketState() {
        super("AssigningSocket", "Attempting to login and assign socket", false, false);
    }
}
