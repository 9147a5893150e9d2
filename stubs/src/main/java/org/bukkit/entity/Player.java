// Stand-in for the game server's Bukkit API: only the members this plug-in and its stand-in host call.
package org.bukkit.entity;

import net.kyori.adventure.audience.Audience;

/**
 * A player on the server; what its screen is sent goes through Adventure's Audience.
 */
public interface Player extends Audience {
}
