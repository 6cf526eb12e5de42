// Stand-in for the Bukkit server (not the real one): the one world, the online players, the
// plugins with their commands, events, services and scheduler, and the broadcast.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    /** Every broadcast text, in order. */
    public final List<String> broadcasts = new ArrayList<>();

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** The online player of that name, who joins in "world" on first mention. */
    public Player getPlayer(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0, 64, 0)));
    }

    public void broadcastMessage(String message) {
        broadcasts.add(message);
        System.out.println("[Broadcast] " + message);
        for (Player p : players.values()) p.received.add(message);
    }

    /** Loads a plugin jar, or a folder of its classes, by its plugin.yml, and enables it. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        if (description.get("commands") instanceof Map<?, ?> declared) {
            for (Object command : declared.keySet()) commands.put(command.toString().toLowerCase(), plugin);
        }
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /** The sender types a command line, without its slash, and the plugin that declares it runs it. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        String name = words[0].toLowerCase();
        JavaPlugin plugin = commands.get(name);
        if (plugin == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
            return;
        }
        ((CommandExecutor) plugin).onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The player dies from the cause (none, as by a kill command, if null), killed by killer unless it is null; the death message goes to all. */
    public void killPlayer(Player player, DamageCause cause, Player killer) throws Exception {
        player.setLastDamageCause(cause == null ? null : new EntityDamageEvent(cause));
        player.setKiller(killer);
        PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
        pluginManager.callEvent(event);
        if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty()) {
            broadcastMessage(event.getDeathMessage());
        }
    }

    public void runTicks(long ticks) {
        for (long i = 0; i < ticks; i++) scheduler.tick();
    }

    public void shutdown() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
            scheduler.cancelTasks(plugin);
        }
    }
}
