package com.calnotra;

import com.calnotra.Kitpvp.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.Before;

import standin.StandInServer;

/**
 * Each test starts from an empty plugins/ folder with the plug-in loaded by the stand-in server,
 * and acts through the lines the server takes.
 */
public abstract class ServerTestBase {
	protected StandInServer standIn;

	@Before
	public void start() throws Exception {
		// A fresh plugins folder keeps files of one test from reaching the next.
		delete(new File("plugins"));
		standIn = new StandInServer();
	}

	private static void delete(File file) {
		// listFiles gives null for a plain file, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** What the server printed for these lines, colour codes removed. */
	protected List<String> run(String... lines) {
		// Only the lines from this call are returned.
		standIn.server.printed.clear();
		for (String line : lines) {
			standIn.run(line);
		}
		// A copy, so later runs leave the returned list as it is.
		return new ArrayList<String>(standIn.server.printed);
	}

	protected Player player(String name) {
		return standIn.player(name);
	}

	protected Main main() {
		return (Main) standIn.plugin;
	}

	protected static YamlConfiguration file(String path) {
		// Read fresh each time, so it shows what the plug-in last saved.
		return YamlConfiguration.loadConfiguration(new File("plugins/Supreme_Kitpvp/" + path));
	}

	/** The title of what the player has open, or null. */
	protected String open(String name) {
		Inventory open = player(name).getOpenInventory().getTopInventory();
		return open == null ? null : ChatColor.stripColor(open.getName());
	}

	/** Op Steve enables "world" and makes the active arena Main with its one spawn at 3 65 4. */
	protected void arena() {
		run("join Steve op", "Steve /skp EnableWorld", "Steve /skp CreateArena Main", "Steve tp world 3 65 4", "Steve /skp SetSpawn 1",
				"Steve /skp FinishArena", "Steve /skp SetActiveArena Main", "Steve tp world");
	}

	/** Picks a kit through the menu item, the menu's kits icon and the kit's slot. */
	protected List<String> pickKit(String name, int kit) {
		return run(name + " use", name + " click 14", name + " click " + kit);
	}
}
