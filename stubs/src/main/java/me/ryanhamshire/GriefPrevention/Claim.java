// Stand-in for GriefPrevention's Claim: owner, trust levels and siege state.
package me.ryanhamshire.GriefPrevention;

import java.util.UUID;

import stubs.Plot;

public class Claim extends Plot {
    /** Not null while the claim is under siege. */
    public Object siegeData;

    public UUID getOwnerID() {
        return owner;
    }

    /** The player's trust level, null for a player without trust. */
    public String getPermission(String playerID) {
        return members.get(UUID.fromString(playerID));
    }
}
