// Stand-in for the game server's Bukkit API: only the members this plug-in and its stand-in host call.
package org.bukkit.plugin;

public interface Plugin {
    /**
     * Called by the server once the plug-in is loaded.
     */
    void onEnable();
}
