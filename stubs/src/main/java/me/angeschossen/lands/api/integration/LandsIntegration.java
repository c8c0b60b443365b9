// Stand-in for the Lands API's integration entry.
package me.angeschossen.lands.api.integration;

import me.angeschossen.lands.api.land.Area;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

import stubs.Plot;

/**
 * This stub ignores the plugin passed in, whereas the Lands API uses it to register the
 * integration.
 */
public class LandsIntegration {
    public LandsIntegration(Plugin plugin) {
    }

    public Area getAreaByLoc(Location location) {
        return Plot.at(Area.class, location);
    }
}
