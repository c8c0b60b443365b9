// Stand-in for Towny's TownyUniverse: every player is a resident.
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.object.Resident;

import java.util.UUID;

public class TownyUniverse {
    public static TownyUniverse getInstance() {
        return new TownyUniverse();
    }

    public Resident getResident(UUID id) {
        return new Resident(id);
    }
}
