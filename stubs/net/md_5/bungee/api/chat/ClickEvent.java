// Stand-in for the BungeeCord chat API class net.md_5.bungee.api.chat.ClickEvent.
package net.md_5.bungee.api.chat;

/**
 * Click action plus its value; unlike BungeeCord's class, equality here is by identity, not value.
 */
public final class ClickEvent {
    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ClickEvent(action=" + action + ", value=" + value + ")";
    }

    public enum Action {
        OPEN_URL,
        OPEN_FILE,
        RUN_COMMAND,
        SUGGEST_COMMAND,
        CHANGE_PAGE,
        COPY_TO_CLIPBOARD
    }
}
