// Stand-in for the Bukkit API enum org.bukkit.ChatColor: colour/format codes ('§' + char).
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'),
    UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public char getChar() {
        return code;
    }

    public boolean isFormat() {
        return "klmnor".indexOf(code) >= 0 && this != RESET;
    }

    public boolean isColor() {
        return !isFormat() && this != RESET;
    }

    @Override
    public String toString() {
        return new String(new char[]{COLOR_CHAR, code});
    }

    public static ChatColor getByChar(char code) {
        for (ChatColor c : values()) {
            // The code is lower-cased before the search, so 'A' finds AQUA here, whereas Bukkit's
            // getByChar looks the char up as given and returns null for upper-case codes.
            if (c.code == Character.toLowerCase(code)) {
                return c;
            }
        }
        return null;
    }

    /** Replaces altColorChar followed by a code character with '§' + that character (lower case). */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        if (textToTranslate == null) {
            throw new IllegalArgumentException("Cannot translate null text");
        }
        char[] b = textToTranslate.toCharArray();
        for (int i = 0; i < b.length - 1; i++) {
            if (b[i] == altColorChar && CODES.indexOf(b[i + 1]) > -1) {
                b[i] = COLOR_CHAR;
                b[i + 1] = Character.toLowerCase(b[i + 1]);
            }
        }
        return new String(b);
    }

    /** Removes every '§' + code pair; null stays null. */
    public static String stripColor(String input) {
        if (input == null) {
            return null;
        }
        return input.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]", "");
    }

    /** The colour and format codes in effect at the end of the text. */
    public static String getLastColors(String input) {
        StringBuilder result = new StringBuilder();
        for (int i = input.length() - 1; i > 0; i--) {
            if (input.charAt(i - 1) == COLOR_CHAR) {
                ChatColor color = getByChar(input.charAt(i));
                if (color != null) {
                    result.insert(0, color.toString());
                    if (color.isColor() || color == RESET) {
                        break;
                    }
                }
            }
        }
        return result.toString();
    }
}
