// Stand-in for the game server's Bukkit API: only the members this plug-in and its stand-in host call.
package org.bukkit.plugin;

public interface PluginManager {
    /**
     * @return the loaded plug-in of that name in its plugin.yml, or null
     */
    Plugin getPlugin(String name);
}
