/*
 * Stand-in for the command library's integer argument: one token parsed as an int. Adds an
 * Integer.
 */
package nl.vellevan.commandapi.arguments.number;

import java.util.List;

import nl.vellevan.commandapi.arguments.Argument;
import nl.vellevan.commandapi.arguments.ArgumentException;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;

public class IntegerArgument extends Argument {

    @Override
    public int parse(ICommandExecutor executor, String[] tokens, int start, boolean last, List<Object> out) throws ArgumentException {
        String token = tokens[start];

        try {
            out.add(Integer.parseInt(token));
        } catch (NumberFormatException e) {
            throw new ArgumentException("Not a number: " + token);
        }
        return 1;
    }
}
