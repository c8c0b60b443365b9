// Stand-in for FactionsUUID's FPlayers.
package com.massivecraft.factions;

import org.bukkit.entity.Player;

/**
 * Each getInstance call here makes a new, stateless FPlayers, unlike FactionsUUID, which keeps one
 * instance.
 */
public class FPlayers {
    public static FPlayers getInstance() {
        return new FPlayers();
    }

    public FPlayer getByPlayer(Player player) {
        return new FPlayer(player.getUniqueId());
    }
}
