/*
 * Stand-in for the command library's argument base type. An argument reads one or more tokens of
 * the command line and adds one or more parsed values to the list handed to onCommand.
 */
package nl.vellevan.commandapi.arguments;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;

public abstract class Argument {

    /**
     * Parses the tokens starting at tokens[start] (start is always a valid index) and adds the
     * value(s) to out.
     *
     * @param last true when this is the last argument of the syntax, so it may take the rest of
     *             the line
     * @return the number of tokens consumed; a value below 1 means the tokens do not fit this
     * argument (for example too few are left), so the syntax is skipped without a message
     * @throws ArgumentException when the tokens fit but the value is wrong
     */
    public abstract int parse(ICommandExecutor executor, String[] tokens, int start, boolean last, List<Object> out) throws ArgumentException;
}
