/*
 * Static helpers for chat colour codes. color turns the '&' codes that the configuration files
 * use into the '§' codes the client renders, and strip removes colour and format codes of either
 * form, leaving plain text for the web client and for comparisons. Both pass null through as null.
 */
package nl.vellevan.parkplus.generic.message;

import java.util.regex.Pattern;

public class Text {

    /**
     * Matches an '&' followed by a colour, format or reset character; only these pairs are
     * translated, so an ampersand in ordinary text stays as it is.
     */
    private static final Pattern AMPERSAND_CODE = Pattern.compile("&([0-9a-fk-orA-FK-OR])");
    private static final Pattern ANY_CODE = Pattern.compile("[&§][0-9a-fk-orxA-FK-ORX]");

    // ==============================================================
    //  Text : Methods
    // ==============================================================

    public static String color(String text) {
        if (text == null) return null;
        return AMPERSAND_CODE.matcher(text).replaceAll("§$1");
    }

    public static String strip(String text) {
        if (text == null) return null;
        return ANY_CODE.matcher(text).replaceAll("");
    }
}
