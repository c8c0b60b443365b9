// Stand-in for GriefPrevention's plugin class: its instance and data store.
package me.ryanhamshire.GriefPrevention;

public class GriefPrevention {
    public static final GriefPrevention instance = new GriefPrevention();
    public final DataStore dataStore = new DataStore();
}
