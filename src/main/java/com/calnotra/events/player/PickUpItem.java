/*
 * Cancels item pickups in an enabled world for a player whose file marks them InPvp, unless
 * PlayerPickupItemsWellInTheArena is on. Ops skip this when OpsCanDrop/PickupItemsWhileInPvp is
 * on, the same option that DropItem reads.
 */
package com.calnotra.events.player;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class PickUpItem implements Listener {
	private Main main;

	public PickUpItem(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onPickUpItem(PlayerPickupItemEvent event) {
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

		File f = new File("plugins/Supreme_Kitpvp/Players/" + player.getName() + ".yml");
		// The player file is read from disk again on each pickup; with no file, InPvp reads false
		// and nothing is cancelled.
		YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
		if (event.getPlayer().isOp()) {
			if (main.getConfig().getBoolean("OpsCanDrop/PickupItemsWhileInPvp")) {
				return;
			}
		}
		if (yc.getBoolean("InPvp") == true) {
			if (!main.getConfig().getBoolean("PlayerPickupItemsWellInTheArena")) {
				event.setCancelled(true);
			}
		}
	}
}
