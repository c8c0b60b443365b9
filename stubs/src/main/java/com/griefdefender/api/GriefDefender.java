// Stand-in for GriefDefender's API entry, which also serves as its core.
package com.griefdefender.api;

import com.griefdefender.api.claim.Claim;

import org.bukkit.Location;

import stubs.Plot;

public class GriefDefender {
    public static GriefDefender getCore() {
        return new GriefDefender();
    }

    public Claim getClaimAt(Location location) {
        return Plot.at(Claim.class, location);
    }
}
