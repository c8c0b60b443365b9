// Stand-in for ProtectionStones' PSRegion.
package dev.espi.protectionstones;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

import stubs.Plot;

public class PSRegion extends Plot {
    public static PSRegion fromLocation(Location location) {
        return at(PSRegion.class, location);
    }

    /**
     * Always a single owner, while real regions can list several.
     */
    public ArrayList<UUID> getOwners() {
        return new ArrayList<>(List.of(owner));
    }

    public ArrayList<UUID> getMembers() {
        return new ArrayList<>(members.keySet());
    }
}
