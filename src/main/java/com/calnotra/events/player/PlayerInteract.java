/*
 * Opens the kitpvp menu when a player in an enabled world interacts while holding an item whose
 * display name is the green "Kitpvp menu" text. The inventory is built by
 * main.helper.menu.openInventory and then shown to the player.
 */
package com.calnotra.events.player;

import com.calnotra.Kitpvp.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerInteract implements Listener {
	private Main main;
	public PlayerInteract(Main main) {
		this.main = main;
	}
	
	@EventHandler
	public void onPlayerInteractEvent(PlayerInteractEvent e) {
		// Any exception is caught and ignored. A held item with no display name gives null here,
		// so the handler ends quietly instead of opening the menu.
		try {
			final Player player = e.getPlayer();
		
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
		
			if (player.getItemInHand() != null) {
				ItemStack item = player.getItemInHand();
				if (item.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Kitpvp menu")) {
					Inventory inv = main.helper.menu.openInventory(player);
					player.openInventory(inv);

				}
			}
		}catch(Exception e1) {}
	}
}
