// Stand-in for PvPManager's plugin class, which also serves as its player handler: a player is in
// combat once the console's `combat` line put them there.
package me.NoChance.PvPManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PvPManager {
    public record PvPlayer(boolean isInCombat) {
    }

    public static PvPManager getInstance() {
        return new PvPManager();
    }

    public PvPManager getPlayerHandler() {
        return this;
    }

    public PvPlayer get(Player player) {
        return new PvPlayer(Bukkit.server.combat.contains(player.getUniqueId()));
    }
}
