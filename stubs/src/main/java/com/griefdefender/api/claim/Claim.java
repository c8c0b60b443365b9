// Stand-in for GriefDefender's Claim: owner and user trusts.
package com.griefdefender.api.claim;

import java.util.List;
import java.util.UUID;

import stubs.Plot;

public class Claim extends Plot {
    public UUID getOwnerUniqueId() {
        return owner;
    }

    public List<UUID> getUserTrusts() {
        return List.copyOf(members.keySet());
    }
}
