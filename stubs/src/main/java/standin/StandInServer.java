// Stand-in for the game server that runs Bukkit plug-ins: a scheduler, a plug-in manager and players, no world.
package standin;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/**
 * A server on one thread, driven tick by tick by its caller. Creating it makes it the server that
 * Bukkit.getServer() answers.
 */
public class StandInServer implements Server {
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInPluginManager pluginManager = new StandInPluginManager();

    public StandInServer() {
        Bukkit.setServer(this);
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }
}
