/*
 * Decides whether an item drop in an enabled world is cancelled. The menu item, recognised by its
 * display name from the MenuItemName setting, can be dropped only by an op, and only when
 * OpsCanDrop/PickupItemsWhileInPvp is on. Other items are blocked only when the player's file
 * marks them InPvp and PlayerDropItemsWellInTheArena is off. Ops skip that check when the ops
 * option is on.
 */
package com.calnotra.events.player;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropItem implements Listener {
	private Main main;

	public DropItem(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent event) {
		Player player = event.getPlayer();
		boolean IsEnabled = false;
		
		// Checks if it is in an enabled world
		if (main.PublicEnabledWorlds == null) {
			return;
		} else {
			for (int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
				if (player.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
					IsEnabled = true;
				}
			}
		}
		if (IsEnabled == false) {
			return;
		}

		final File f = new File("plugins/Supreme_Kitpvp/Players/" + player.getName() + ".yml");
		// A missing player file loads as an empty configuration, so InPvp reads false and the drop
		// goes ahead.
		final YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
		if (event.getItemDrop().getItemStack().getItemMeta().getDisplayName() != null) {
			if (event.getItemDrop().getItemStack().getItemMeta().getDisplayName().equals(
					ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuItemName")))) {
				if (!player.isOp()) {
					event.setCancelled(true);
				}
				if (player.isOp()) {
					if (!main.getConfig().getBoolean("OpsCanDrop/PickupItemsWhileInPvp")) {
						event.setCancelled(true);
					} else {
						return;
					}
				}
				// The menu item's case ends here either way, so the InPvp rules below apply only
				// to other items.
				return;
			}
		}
		if (event.getPlayer().isOp()) {
			if (main.getConfig().getBoolean("OpsCanDrop/PickupItemsWhileInPvp")) {
				return;
			}
		}
		if (yc.getBoolean("InPvp") == true) {
			if (!main.getConfig().getBoolean("PlayerDropItemsWellInTheArena")) {
				event.setCancelled(true);
			}
		}
	}
}
