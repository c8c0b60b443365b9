/*
 * Reports combat state from PvPManager, or returns false without touching its classes when it was
 * not detected.
 */
package choco.chocofly.handlers;

import choco.chocofly.ChocoFly;

import me.NoChance.PvPManager.PvPManager;

import org.bukkit.entity.Player;

public class PvPHandler {

    public static boolean isInCombat(Player player) {

        if(!ChocoFly.PvPManager)
            return false;

        return PvPManager.getInstance().getPlayerHandler().get(player).isInCombat();
    }


}
