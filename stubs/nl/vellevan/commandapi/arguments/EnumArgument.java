/*
 * Stand-in for the command library's enum argument: one token matched against the names of the
 * given constants (case-insensitive). Adds the constant.
 */
package nl.vellevan.commandapi.arguments;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;

public class EnumArgument extends Argument {
    private final Enum<?>[] values;

    public EnumArgument(Enum<?>[] values) {
        this.values = values;
    }

    @Override
    public int parse(ICommandExecutor executor, String[] tokens, int start, boolean last, List<Object> out) throws ArgumentException {
        String token = tokens[start];

        for (Enum<?> value : values) {
            if (value.name().equalsIgnoreCase(token)) {
                out.add(value);
                return 1;
            }
        }

        throw new ArgumentException("Unknown value: " + token);
    }
}
