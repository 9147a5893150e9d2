// Stand-in for the game server's plug-in manager, which loads plug-ins from their plugin.yml.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInPluginManager implements PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<>();

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Loads each plug-in whose plugin.yml is on the class path: creates the class its main names,
     * registers it under its name and calls its onEnable().
     */
    public void loadPlugins() throws IOException, ReflectiveOperationException {
        ClassLoader loader = getClass().getClassLoader();
        Enumeration<URL> descriptions = loader.getResources("plugin.yml");
        while (descriptions.hasMoreElements()) {
            Map<String, Object> description;
            try (InputStream in = descriptions.nextElement().openStream()) {
                description = new Yaml().load(in);
            }
            Plugin plugin = (Plugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
            plugins.put((String) description.get("name"), plugin);
            plugin.onEnable();
        }
    }
}
