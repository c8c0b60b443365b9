package choco.chocofly.region;

import br.net.fabiozumbi12.RedProtect.Bukkit.RedProtect;
import br.net.fabiozumbi12.RedProtect.Bukkit.Region;

import choco.chocofly.ChocoFly;

import org.bukkit.entity.Player;

public class RedProtectRegion {

    /**
     * The leader can always fly in their region. Admins and members also need claim.fly.others.
     * The result is false when the hook is off or no region is here.
     */
    public static boolean isFlyRegion(Player player) {
        if (!ChocoFly.RedProtect) return false;
        Region region = RedProtect.get().getAPI().getRegion(player.getLocation());
        if (region == null) return false;
        if (region.isLeader(player)) return true;
        return (region.isAdmin(player) || region.isMember(player)) && player.hasPermission("claim.fly.others");
    }
}
