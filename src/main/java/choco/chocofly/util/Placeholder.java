/*
 * Provides a PlaceholderAPI expansion under the identifier claimfly. Its status placeholder shows
 * On or Off depending on whether the plugin's fly handler contains the player, and any other
 * placeholder name returns null.
 */
package choco.chocofly.util;

import choco.chocofly.ChocoFly;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class Placeholder extends PlaceholderExpansion {

    private ChocoFly plugin;

    public Placeholder(ChocoFly plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "claimfly";
    }

    @Override
    public String getAuthor() {
        return "plugin-author";
    }

    @Override
    public String getVersion() {
        return "0.1";
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        // The name is matched without regard to case, so STATUS and status both resolve.
        if (!identifier.equalsIgnoreCase("status")) {
            return null;
        }
        if (plugin.getFlyHandler().contains(player)) {
            return "On";
        }
        return "Off";
    }
}
