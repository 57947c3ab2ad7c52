/*
 * Command argument spanning three tokens, <attraction> <item> <state>. It looks up the attraction's
 * operator, the item on that operator's panel and the state of that item, and adds all three
 * (AttractionOperator, OperatorItem, OperatorItemState) in that order. Any unknown part is
 * refused.
 */
package nl.vellevan.parkplus.spigot.commands.arguments;

import java.util.List;

import nl.vellevan.commandapi.arguments.Argument;
import nl.vellevan.commandapi.arguments.ArgumentException;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.operator.OperatorService;
import nl.vellevan.parkplus.generic.operator.objects.AttractionOperator;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItem;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItemState;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorPanel;

public class OperatorArgument extends Argument {

    @Override
    public int parse(ICommandExecutor executor, String[] tokens, int start, boolean last, List<Object> out) throws ArgumentException {
        // All three tokens are needed, otherwise this syntax doesn't fit
        if (start + 3 > tokens.length) {
            return 0;
        }

        AttractionOperator operator = ParkPlus.get(OperatorService.class).getOperator(tokens[start]);
        if (operator == null) {
            throw new ArgumentException("Unknown attraction: " + tokens[start]);
        }

        OperatorPanel panel = operator.getPanel();
        OperatorItem item = panel == null ? null : panel.getItem(tokens[start + 1]);
        if (item == null) {
            throw new ArgumentException("Unknown item: " + tokens[start + 1]);
        }

        OperatorItemState state = item.getState(tokens[start + 2]);
        if (state == null) {
            throw new ArgumentException("Unknown state: " + tokens[start + 2]);
        }

        out.add(operator);
        out.add(item);
        out.add(state);
        return 3;
    }
}
