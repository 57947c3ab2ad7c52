/*
 * One button on an operator panel. It has a fixed list of states, of which one is active, and a
 * console command that a click from the web client runs. The command is what ties the panel to the
 * ride: a ride plugin answers it and reports the result back by setting the item's state with
 * /parkplus operator state. OperatorItemAdapter sends only the id, the name and the active state to
 * the client, so the command and the other states stay on the server.
 */
package nl.vellevan.parkplus.generic.operator.objects.panel;

import java.util.List;

import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

import org.bukkit.Bukkit;

public class OperatorItem {

    private final String id;
    private final String name;
    private final String command;
    private final List<OperatorItemState> states;
    private String active;

    /**
     * The active state is given by id; it is expected to be one of the states.
     */
    public OperatorItem(String id, String name, String command, List<OperatorItemState> states, String active) {
        this.id = id;
        this.name = name;
        this.command = command;
        this.states = states;
        this.active = active;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The state whose id matches, or null if the item has no such state.
     */
    public OperatorItemState getState(String id) {
        for (OperatorItemState state : states) {
            if (state.getID().equals(id))
                return state;
        }
        return null;
    }

    public OperatorItemState getActiveState() {
        return getState(active);
    }

    /**
     * Only the id is stored; the caller fires the OperatorStateEvent that tells the client.
     */
    public void setActiveState(String id) {
        this.active = id;
    }

    public void click() {
        // An item without a command is shown on the panel but does nothing when clicked.
        if (command == null || command.isEmpty())
            return;

        // Clicks arrive on the socket thread, and commands may only be run on the main thread.
        ParkPlusScheduler.runSync(() -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command));
    }

}
