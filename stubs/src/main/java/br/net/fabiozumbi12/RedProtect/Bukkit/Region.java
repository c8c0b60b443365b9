// Stand-in for RedProtect's Region: the owner leads it, members are admins (level admin) or members.
package br.net.fabiozumbi12.RedProtect.Bukkit;

import org.bukkit.entity.Player;

import stubs.Plot;

public class Region extends Plot {
    public boolean isLeader(Player player) {
        return player.getUniqueId().equals(owner);
    }

    public boolean isAdmin(Player player) {
        return "admin".equals(members.get(player.getUniqueId()));
    }

    public boolean isMember(Player player) {
        return members.containsKey(player.getUniqueId()) && !isAdmin(player);
    }
}
