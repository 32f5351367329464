/*
 * Stores the player's current position as the world spawn in the plugin config under
 * WorldSpawnWorld, WorldSpawnX, WorldSpawnY and WorldSpawnZ. It takes no extra arguments and needs
 * a player sender in an enabled world who is op or holds skp.setworldspawn.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WorldSpawn {
	public void WorldSpawnCommand(CommandSender sender, Command cmd, String label, String[]args, Main main) {
		// Any argument after the first ends the call without a message.
		if(args.length > 1) return;
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
			return;
		}
		Player player = (Player)sender;
		boolean IsEnabled = false;
		if(main.PublicEnabledWorlds != null) {
			for(int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
				// Any case-insensitive match sets the flag; a null list is refused at once, and an
				// empty list reaches the else below.
				if(player.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
					IsEnabled = true;
				}
			}
		}else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
			return;
		}
		if(IsEnabled) {
		if(!(player.isOp() || player.hasPermission("skp.setworldspawn"))) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
			return;
		}
		double x = player.getLocation().getX();
		double y = player.getLocation().getY();
		double z = player.getLocation().getZ();
		
       // Any exception from setting or saving is discarded, and the message below is still sent.
       try {
           
       	main.getConfig().set("WorldSpawnWorld", player.getLocation().getWorld().getName());
       	main.getConfig().set("WorldSpawnX", x);	
       	main.getConfig().set("WorldSpawnY", y);
       	main.getConfig().set("WorldSpawnZ", z);
       	// This writes the config to disk straight away.
       	main.saveConfig();
       } catch (Exception ex) {
       }
       // The confirmation is gated by this config flag and repeats the coordinates read above.
       if(main.getConfig().getBoolean("Disable/Enable WorldSpawn Set Message")) {
       player.sendMessage(ChatColor.GREEN + "WorldSpawn Set At X: " + x + " Y: " + y + " Z: " + z);
       }
		}else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
			return;
		}
	}
}
