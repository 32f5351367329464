// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}

	/** The title shown above the inventory. */
	public String getName() {
		return name;
	}

	/** Null for an empty slot. */
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** A copy of the slots; empty slots are null. */
	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		Arrays.fill(items, null);
		System.arraycopy(contents, 0, items, 0, contents.length);
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	/** Puts the item into the first empty slot; false when there is none. */
	public boolean addItem(ItemStack item) {
		// Bukkit also tops up stacks of the same item and returns what did not fit.
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				items[i] = item;
				return true;
			}
		}
		return false;
	}

	/** The filled slots, as "slot: item". */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append(text.length() == 0 ? "" : ", ").append(i).append(": ").append(items[i]);
			}
		}
		return text.toString();
	}
}
