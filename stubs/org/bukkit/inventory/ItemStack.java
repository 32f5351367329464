// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	/** The mark under which a saved map is an item stack. */
	public static final String SERIALIZED_TYPE = "org.bukkit.inventory.ItemStack";

	private final Material type;
	private final int amount;
	/** The data value, such as the colour of wool or glass. */
	private final short damage;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		// This is the stack's own meta, so edits show without setItemMeta; Bukkit hands out a
		// copy.
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	/** The form a YAML file keeps. */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("==", SERIALIZED_TYPE);
		map.put("type", type.name());
		map.put("amount", amount);
		map.put("damage", damage);
		if (meta.getDisplayName() != null) {
			map.put("name", meta.getDisplayName());
		}
		if (meta.getLore() != null) {
			map.put("lore", meta.getLore());
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<?, ?> map) {
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue(), ((Number) map.get("damage")).shortValue());
		item.meta.setDisplayName((String) map.get("name"));
		item.meta.setLore((List<String>) map.get("lore"));
		return item;
	}

	/** As "TYPE x amount:data "name" [lore]", colour codes removed, for what the server shows. */
	@Override
	public String toString() {
		String text = type + " x" + amount + ":" + damage;
		if (meta.getDisplayName() != null) {
			text += " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"";
		}
		if (meta.getLore() != null) {
			text += " " + ChatColor.stripColor(meta.getLore().toString());
		}
		return text;
	}
}
