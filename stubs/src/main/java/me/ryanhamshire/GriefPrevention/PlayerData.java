// Stand-in for GriefPrevention's PlayerData: only the cached last claim.
package me.ryanhamshire.GriefPrevention;

public class PlayerData {
    public Claim lastClaim;
}
