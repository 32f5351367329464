// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** The worlds, the players online and the listeners; what the server says goes to standard output. */
public class Server {
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final List<Player> onlinePlayers = new ArrayList<Player>();
	/** Every line printed, colour codes removed, in order. */
	public final List<String> printed = new ArrayList<String>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Player> getOnlinePlayers() {
		// The live list, open to change; Bukkit's is a read-only view.
		return onlinePlayers;
	}

	/** Null for a world that does not exist. */
	public World getWorld(String name) {
		return worlds.get(name);
	}

	public World createWorld(String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World(name));
		}
		return worlds.get(name);
	}

	public void print(String line) {
		line = ChatColor.stripColor(line);
		printed.add(line);
		System.out.println(line);
	}
}
