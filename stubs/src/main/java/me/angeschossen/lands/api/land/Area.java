// Stand-in for the Lands API's Area: its owner and members are trusted.
package me.angeschossen.lands.api.land;

import java.util.UUID;

import stubs.Plot;

public class Area extends Plot {
    public boolean isTrusted(UUID id) {
        return trusts(id);
    }
}
