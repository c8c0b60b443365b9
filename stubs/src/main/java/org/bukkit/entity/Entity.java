// Stand-in for the server API's Entity.
package org.bukkit.entity;

public interface Entity {
}
