// Stand-in for Towny's Town: whole chunks, its town blocks.
package com.palmergames.bukkit.towny.object;

import stubs.Plot;

public class Town extends Plot {
    public boolean hasTownBlock(TownBlock townBlock) {
        return townBlock.getTown() == this;
    }
}
