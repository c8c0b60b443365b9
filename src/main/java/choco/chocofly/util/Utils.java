package choco.chocofly.util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {

    public static void log(String message) {
        Bukkit.getLogger().info(message);
    }

    /**
     * Turns the '&' colour codes of the config's messages into the server's.
     */
    public static String format(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static void send(Player player, String message) {
        player.sendMessage(format(message));
    }
}
