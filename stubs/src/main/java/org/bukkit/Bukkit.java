// Stand-in for the game server's Bukkit API: only the members this plug-in and its stand-in host call.
package org.bukkit;

/**
 * Holds the one running server.
 */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * Called by the server as it starts. Unlike the real server, a new stand-in server may take
     * the place of the old one, so each test can start its own.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }
}
