/*
 * Stand-in for the command library: thrown by an argument whose token(s) fit the syntax but hold a
 * bad value. The message is shown to the executor, e.g. "Unknown player: x".
 */
package nl.vellevan.commandapi.arguments;

public class ArgumentException extends Exception {
    private static final long serialVersionUID = 1L;

    public ArgumentException(String message) {
        super(message);
    }
}
