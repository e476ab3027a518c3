// Server stand-in: the host, with its scheduler and plug-in manager; loads a plug-in and reads console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	public static final List<String> log = new ArrayList<>();
	private static Bukkit server;
	private static final CommandSender console = text -> print("[CONSOLE] " + text);
	public final CraftWorld world = new CraftWorld();
	public final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private long now;

	public Bukkit(File plugins, ClassLoader loader) throws Exception {
		server = this;
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command((String) name));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(plugins, (String) yml.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Bukkit s = new Bukkit(new File("plugins"), new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Bukkit.class.getClassLoader()));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) s.line(in.nextLine());
	}

	public static void print(String line) { System.out.println(line); log.add(line); }
	public static Bukkit getServer() { return server; }
	public static Bukkit getScheduler() { return server; }
	public static CommandSender getConsoleSender() { return console; }
	public Bukkit getPluginManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	/**
	 * Tasks are keyed by absolute tick and run only when tick reaches them; unlike the real
	 * scheduler, nothing runs by itself and no task handle is returned.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) { tasks.computeIfAbsent(now + ticks, t -> new ArrayList<>()).add(task); }

	public boolean dispatchCommand(CommandSender sender, String line) {
		// Console commands are echoed into the log, which the real server does not do.
		if (sender == console) print("CONSOLE runs /" + line);
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		return command != null && command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void callEvent(Object event) throws Exception {
		// Handlers are found by reflection on every call, with no priorities or cancellation,
		// unlike Bukkit's plugin manager.
		for (Listener l : listeners) for (Method m : l.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			List<Runnable> due = tasks.remove(++now);
			if (due != null) due.forEach(Runnable::run);
		}
	}

	public Player player(String name) { return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0, 64, 0))); }

	public void line(String line) throws Exception {
		String[] w = line.split(" ");
		if (line.startsWith("/")) dispatchCommand(console, line.substring(1));
		else if (w[0].equals("tick")) tick(Integer.parseInt(w[1]));
		else if (w[0].equals("op")) player(w[1]).op = true;
		else if (w.length > 1 && w[1].startsWith("/")) dispatchCommand(player(w[0]), line.substring(line.indexOf('/') + 1));
		else if (w.length > 1 && w[1].equals("click")) callEvent(new PlayerInteractEvent(player(w[0]), Action.RIGHT_CLICK_BLOCK, new Skull(new Location(world, 5, 64, 5), w.length > 2 ? w[2] : null)));
		else print("unknown line: " + line);
	}
}
