// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

/** What a player has open; a slot number of the view is a slot of its top inventory. */
public class InventoryView {
	private final Inventory top;

	public InventoryView(Inventory top) {
		this.top = top;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public void setItem(int slot, ItemStack item) {
		top.setItem(slot, item);
	}
}
