/*
 * Admin subcommand that switches an attraction operator panel item into a given state and fires an
 * OperatorStateEvent carrying the old and new states. Each syntax declares one OperatorArgument,
 * and onCommand reads the operator, item and state from indexes 0 to 2. Status messages go only to
 * player senders; other senders get no feedback.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.operator;

import java.util.List;

import nl.vellevan.commandapi.arguments.StringArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.event.EventService;
import nl.vellevan.parkplus.generic.event.operator.OperatorStateEvent;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.operator.objects.AttractionOperator;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItem;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItemState;
import nl.vellevan.parkplus.spigot.commands.arguments.OperatorArgument;


public class OperatorStateCommand extends SubCommand {

    public OperatorStateCommand() {
        super("parkplus.admin", "operator", "state");

        addSyntax("/parkplus operator state <attraction> <item> <state>")
                .addArgument(new OperatorArgument());

        // The second syntax adds free text after the state, read from index 3. Syntax index 1
        // therefore means the data string is present.
        addSyntax("/parkplus operator state <attraction> <item> <state> <data>")
                .addArgument(new OperatorArgument())
                .addArgument(new StringArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> arguments, int syntax) {
        AttractionOperator operator = (AttractionOperator) arguments.get(0);

        OperatorItem item = (OperatorItem) arguments.get(1);
        OperatorItemState state = (OperatorItemState) arguments.get(2);

        // The previous state is captured before the change so it can be passed to the event as the
        // old state.
        OperatorItemState old = item.getActiveState();

        // States are compared by ID. Asking for the state the item is already in ends here, before
        // the state is set or any event is fired.
        if (state.getID().equals(old.getID())) {
            // Only players get this feedback; console and other senders receive no message.
            if (sender.isPlayer())
                sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &4Item already in state: &f" + state.getID()));
            return;
        }

        // Set state
        item.setActiveState(state.getID());

        // Event
        ParkPlus.get(EventService.class).call(new OperatorStateEvent(operator, item, old, state, syntax == 0 ? "" : (String) arguments.get(3)));

        // By this point the item is already in the new state. The event has been called with data
        // set to an empty string for syntax 0, or to the fourth argument for syntax 1.
        if (sender.isPlayer())
            sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully changed state of item to: &f" + state.getID()));
    }
}
