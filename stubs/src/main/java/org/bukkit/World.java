// Stand-in for the server API's World: only its name.
package org.bukkit;

public record World(String getName) {
}
