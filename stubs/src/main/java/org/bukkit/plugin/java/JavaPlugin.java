// Stand-in for the game server's Bukkit API: only the members this plug-in and its stand-in host call.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

/**
 * The base of a plug-in's main class, the one its plugin.yml names.
 */
public abstract class JavaPlugin implements Plugin {
    @Override
    public void onEnable() {
    }
}
