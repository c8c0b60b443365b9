// Stand-in for the server API's BukkitTask: a task that runs at a scheduler tick unless cancelled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public record BukkitTask(Runnable task, long due) {
    public void cancel() {
        Bukkit.server.tasks.remove(this);
    }
}
