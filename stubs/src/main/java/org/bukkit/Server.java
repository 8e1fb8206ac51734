// Stand-in for a Minecraft server: loads a plugin through its plugin.yml, keeps a small world, and
// plays its players from a console read one line at a time (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final World world = new World();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, String> commands = new HashMap<>();
	private final Map<String, String> usages = new HashMap<>();
	private JavaPlugin plugin;

	public PluginManager getPluginManager() { return pluginManager; }

	/** Arguments: the plugin jar. The plugin's folder is plugins/NAME in the working directory. */
	public static void main(String[] args) throws Exception {
		run(new File(args[0]), new File("."), new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Enables the plugin, runs the console's lines until stop or their end, then disables it. */
	@SuppressWarnings("unchecked")
	public static void run(File pluginFile, File serverFolder, BufferedReader console) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		ClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((command, entry) -> {
			server.commands.put(command, command);
			for (Object alias : (List<?>) entry.getOrDefault("aliases", List.of())) {
				server.commands.put((String) alias, command);
			}
			server.usages.put(command, (String) entry.get("usage"));
		});
		server.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.server = server;
		server.plugin.dataFolder = new File(serverFolder, "plugins/" + name);
		server.plugin.logger = Logger.getAnonymousLogger();
		server.plugin.logger.setUseParentHandlers(false);
		server.plugin.logger.addHandler(new Handler() {
			public void publish(LogRecord record) { System.out.println("[" + name + "] " + record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
		server.plugin.onEnable();
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.play(line.trim().split(" +"));
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
		server.plugin.onDisable();
	}

	private void play(String[] words) throws Exception {
		switch (words[0]) {
		case "join":
			Player joining = new Player(words[1], at(words, 2));
			world.entities.add(joining);
			pluginManager.callEvent(new PlayerJoinEvent(joining));
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent((Player) entity(words[1])));
			world.entities.remove(entity(words[1]));
			break;
		case "chat":
			String text = String.join(" ", Arrays.copyOfRange(words, 2, words.length));
			if (!pluginManager.callEvent(new AsyncPlayerChatEvent((Player) entity(words[1]), text))) {
				System.out.println("<" + words[1] + "> " + text);
			}
			break;
		case "cmd":
			CommandSender sender = words[1].equals("console") ? new CommandSender("console") : entity(words[1]);
			// An unknown label still calls the plugin here, with a Command named null; Bukkit
			// answers an unknown command itself.
			String command = commands.get(words[2]);
			// A permission set for a command in plugin.yml is not checked here; Bukkit refuses a
			// sender without it before calling onCommand.
			if (!plugin.onCommand(sender, new Command(command), words[2], Arrays.copyOfRange(words, 3, words.length))) {
				// The usage is sent as written; Bukkit first replaces <command> in it with the
				// label used.
				sender.sendMessage(usages.get(command));
			}
			break;
		case "click":
			Action action = words[2].equals("left") ? Action.LEFT_CLICK_AIR : words[2].equals("right") ? Action.RIGHT_CLICK_AIR : Action.PHYSICAL;
			if (pluginManager.callEvent(new PlayerInteractEvent((Player) entity(words[1]), action))) {
				System.out.println("click cancelled");
			}
			break;
		case "move":
			Player mover = (Player) entity(words[1]);
			if (pluginManager.callEvent(new PlayerMoveEvent(mover))) {
				System.out.println("move cancelled");
			} else {
				mover.location = at(words, 2);
			}
			System.out.println(words[1] + " stands at " + mover.location);
			break;
		case "face":
			Location way = at(words, 2);
			double length = way.distance(new Location(world, 0, 0, 0));
			((Player) entity(words[1])).facing = new double[] {way.x / length, way.y / length, way.z / length};
			break;
		case "spawn":
			world.entities.add(words[2].equals("mob") ? new LivingEntity(words[1], at(words, 3)) : new Entity(words[1], at(words, 3)));
			break;
		case "touch":
			if (pluginManager.callEvent(new EntityInteractEvent(entity(words[1])))) {
				System.out.println("touch cancelled");
			}
			break;
		case "set":
			world.getBlockAt(at(words, 1)).setType(Material.valueOf(words[4]));
			break;
		case "block":
			System.out.println(world.getBlockAt(at(words, 1)));
			break;
		case "perm":
			((Player) entity(words[1])).permissions.add(String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
			break;
		case "tick":
			scheduler.tick(Long.parseLong(words[1]));
			break;
		case "info":
			System.out.println(entity(words[1]));
			break;
		default:
			System.out.println("unknown line: " + String.join(" ", words));
		}
	}

	private Location at(String[] words, int first) {
		return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
	}

	private Entity entity(String name) {
		for (Entity entity : world.entities) {
			if (entity.getName().equals(name)) {
				return entity;
			}
		}
		throw new IllegalArgumentException("no entity named " + name);
	}
}
