/*
 * Stand-in for the command library's string argument: one token. With a literal it only matches
 * that word (case-insensitive) and adds the literal.
 */
package nl.vellevan.commandapi.arguments;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;

public class StringArgument extends Argument {
    private final String literal;

    public StringArgument() {
        this(null);
    }

    public StringArgument(String literal) {
        this.literal = literal;
    }

    @Override
    public int parse(ICommandExecutor executor, String[] tokens, int start, boolean last, List<Object> out) throws ArgumentException {
        String token = tokens[start];

        if (literal == null) {
            out.add(token);
            return 1;
        }

        if (!literal.equalsIgnoreCase(token)) {
            throw new ArgumentException("Expected: " + literal);
        }

        out.add(literal);
        return 1;
    }
}
