/*
 * Stand-in for the command library's message argument: free text. It reads one word, or a
 * "double quoted" phrase over several tokens. As the last argument of a syntax it takes the rest of
 * the line (surrounding quotes are dropped).
 */
package nl.vellevan.commandapi.arguments;

import java.util.Arrays;
import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;

public class MessageArgument extends Argument {

    @Override
    public int parse(ICommandExecutor executor, String[] tokens, int start, boolean last, List<Object> out) throws ArgumentException {
        if (last) {
            String rest = String.join(" ", Arrays.copyOfRange(tokens, start, tokens.length));
            out.add(unquote(rest));
            return tokens.length - start;
        }

        if (!tokens[start].startsWith("\"")) {
            out.add(tokens[start]);
            return 1;
        }

        // Find the token that closes the quote
        for (int end = start; end < tokens.length; end++) {
            String token = tokens[end];
            boolean closes = token.endsWith("\"") && (end > start || token.length() > 1);
            if (closes) {
                String phrase = String.join(" ", Arrays.copyOfRange(tokens, start, end + 1));
                out.add(phrase.substring(1, phrase.length() - 1));
                return end - start + 1;
            }
        }

        throw new ArgumentException("Missing closing quote: " + tokens[start]);
    }

    private static String unquote(String text) {
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }
}
