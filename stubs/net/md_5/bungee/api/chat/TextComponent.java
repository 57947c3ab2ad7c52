// Stand-in for the BungeeCord chat API class net.md_5.bungee.api.chat.TextComponent: plain text.
package net.md_5.bungee.api.chat;

public class TextComponent extends BaseComponent {
    private String text;

    public TextComponent() {
        this("");
    }

    public TextComponent(String text) {
        this.text = text == null ? "" : text;
    }

    public TextComponent(BaseComponent... extras) {
        this("");
        for (BaseComponent c : extras) {
            addExtra(c);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** The text as one component (colour codes are kept in the text). */
    public static BaseComponent[] fromLegacyText(String message) {
        return new BaseComponent[]{new TextComponent(message)};
    }

    @Override
    protected String ownText() {
        return text;
    }

    @Override
    public String toString() {
        return "TextComponent{text=" + text + "}";
    }
}
