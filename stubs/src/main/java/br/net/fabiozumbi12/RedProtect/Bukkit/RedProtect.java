// Stand-in for RedProtect's plugin class, which also serves as its API.
package br.net.fabiozumbi12.RedProtect.Bukkit;

import org.bukkit.Location;

import stubs.Plot;

public class RedProtect {
    public static RedProtect get() {
        return new RedProtect();
    }

    public RedProtect getAPI() {
        return this;
    }

    public Region getRegion(Location location) {
        return Plot.at(Region.class, location);
    }
}
