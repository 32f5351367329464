// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

	/** The holder is not kept: every inventory the plug-in makes is a menu that nobody owns. */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
