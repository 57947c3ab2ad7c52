// Stand-in for the BungeeCord chat API class net.md_5.bungee.api.chat.BaseComponent: a chat
// component with optional click/hover events and child components.
package net.md_5.bungee.api.chat;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseComponent {
    private ClickEvent clickEvent;
    private HoverEvent hoverEvent;
    private List<BaseComponent> extra;

    public ClickEvent getClickEvent() {
        return clickEvent;
    }

    public void setClickEvent(ClickEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    public HoverEvent getHoverEvent() {
        return hoverEvent;
    }

    public void setHoverEvent(HoverEvent hoverEvent) {
        this.hoverEvent = hoverEvent;
    }

    public List<BaseComponent> getExtra() {
        return extra;
    }

    public void setExtra(List<BaseComponent> components) {
        this.extra = components == null ? null : new ArrayList<>(components);
    }

    public void addExtra(String text) {
        addExtra(new TextComponent(text));
    }

    public void addExtra(BaseComponent component) {
        if (extra == null) {
            extra = new ArrayList<>();
        }
        extra.add(component);
    }

    /** This component's own text. */
    protected abstract String ownText();

    /** The text of this component and its children, without formatting. */
    public String toPlainText() {
        StringBuilder b = new StringBuilder(ownText());
        if (extra != null) {
            for (BaseComponent c : extra) {
                b.append(c.toPlainText());
            }
        }
        return b.toString();
    }

    public static String toPlainText(BaseComponent... components) {
        StringBuilder b = new StringBuilder();
        for (BaseComponent c : components) {
            b.append(c.toPlainText());
        }
        return b.toString();
    }

    /** Stand-in only: the click events of this component and its children, in order. */
    public List<ClickEvent> getClickEvents() {
        List<ClickEvent> list = new ArrayList<>();
        if (clickEvent != null) {
            list.add(clickEvent);
        }
        if (extra != null) {
            for (BaseComponent c : extra) {
                list.addAll(c.getClickEvents());
            }
        }
        return list;
    }
}
