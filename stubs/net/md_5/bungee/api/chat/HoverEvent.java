// Stand-in for the BungeeCord chat API class net.md_5.bungee.api.chat.HoverEvent.
package net.md_5.bungee.api.chat;

/**
 * Hover action plus components; unlike BungeeCord's class, toString prints them as plain text.
 */
public final class HoverEvent {
    private final Action action;
    private final BaseComponent[] value;

    public HoverEvent(Action action, BaseComponent[] value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() {
        return action;
    }

    public BaseComponent[] getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "HoverEvent(action=" + action + ", value=" + BaseComponent.toPlainText(value) + ")";
    }

    public enum Action {
        SHOW_TEXT,
        SHOW_ITEM,
        SHOW_ENTITY
    }
}
