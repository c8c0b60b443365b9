// Stand-in for the server API's ChatColor: only the translation of alternate colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
    public static String translateAlternateColorCodes(char code, String text) {
        return text.replaceAll(Pattern.quote(String.valueOf(code)) + "(?=[0-9a-fk-orxA-FK-ORX])", "\u00a7");
    }
}
