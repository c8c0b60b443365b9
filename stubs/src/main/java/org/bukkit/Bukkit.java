// Stand-in for the server API's Bukkit: static access to the running stand-in Server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public class Bukkit {
    public static Server server;

    public static Server getPluginManager() {
        return server;
    }

    public static Server getScheduler() {
        return server;
    }

    public static Server getLogger() {
        return server;
    }

    /**
     * Exact names only, unlike Bukkit, which also matches a case-insensitive name prefix.
     */
    public static Player getPlayer(String name) {
        return server.online.get(name);
    }

    public static Player getPlayer(UUID id) {
        for (Player player : server.online.values())
            if (player.getUniqueId().equals(id)) return player;
        return null;
    }
}
