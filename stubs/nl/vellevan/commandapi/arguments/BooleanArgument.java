/*
 * Stand-in for the command library's boolean argument: one token, true or false
 * (case-insensitive). Adds a Boolean.
 */
package nl.vellevan.commandapi.arguments;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;

public class BooleanArgument extends Argument {

    @Override
    public int parse(ICommandExecutor executor, String[] tokens, int start, boolean last, List<Object> out) throws ArgumentException {
        String token = tokens[start];

        if (token.equalsIgnoreCase("true")) {
            out.add(Boolean.TRUE);
        } else if (token.equalsIgnoreCase("false")) {
            out.add(Boolean.FALSE);
        } else {
            throw new ArgumentException("Not true or false: " + token);
        }
        return 1;
    }
}
