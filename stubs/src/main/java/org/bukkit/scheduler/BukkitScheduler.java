// Stand-in for the game server's Bukkit API: only the members this plug-in and its stand-in host call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /**
     * Runs task on the server's main thread, first after delay ticks, then every period ticks.
     *
     * @return the task's id, for cancelTask
     */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    void cancelTask(int taskId);
}
