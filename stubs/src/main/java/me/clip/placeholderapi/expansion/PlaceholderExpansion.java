// Stand-in for PlaceholderAPI's PlaceholderExpansion: register() hands it to the stand-in server,
// whose `papi` console line fills %identifier_params% in with it.
package me.clip.placeholderapi.expansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    public boolean register() {
        Bukkit.server.expansions.put(getIdentifier(), this);
        return true;
    }
}
