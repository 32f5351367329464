// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

/** A player's 36 slots; slots 0 to 8 are the hotbar. */
public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36, "Inventory");
	}
}
