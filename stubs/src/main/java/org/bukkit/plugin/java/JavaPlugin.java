// Stand-in for the server API's JavaPlugin, with the loading that a server does from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private FileConfiguration config;

    /**
     * Abstract here, while Bukkit gives onEnable an empty default body.
     */
    public abstract void onEnable();

    /**
     * Loads the plugin at url (a jar, or a class folder in tests) in a class loader of its own,
     * creates its main class from plugin.yml, gives it plugins/name/ and enables it.
     */
    @SuppressWarnings("unchecked")
    public static void load(URL url, File plugins) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {url}, JavaPlugin.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        // Unlike a server, a plugin.yml with no commands key makes the following commands step
        // throw.
        plugin.dataFolder = new File(plugins, (String) description.get("name"));
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> Bukkit.server.commands.put(name, new Command(command.get("usage"))));
        plugin.onEnable();
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        // Unlike Bukkit, a missing config.yml throws here instead of giving an empty config, and
        // the bundled config.yml is never set as defaults.
        if (config == null) {
            try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
                config = new FileConfiguration(new Yaml().load(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public Server getServer() {
        return Bukkit.server;
    }

    public Command getCommand(String name) {
        return Bukkit.server.commands.get(name);
    }
}
