/*
 * Handles the kit-removal command. It first checks the argument count, that the slot is 1 to 35,
 * that the sender is a player in a world listed in main.PublicEnabledWorlds, and that the player
 * is op or holds skp.removekit. It then blanks that slot's entries in Kits.yml and sends
 * RemoveKitSuccess. Player-facing texts are read from the plugin config by key, with '&' colour
 * codes translated.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class RemoveKit {
	
	public void RemoveKitCommand(CommandSender sender, Command cmd, String label, String[]args, Main main) {
		// A call with one argument, or with more than two, does nothing; args[1] is the kit slot.
		if(!(args.length == 1)) {
			if(args.length <= 2) {
				// A slot that is not a plain number, such as "x", "01" or "+1", is ignored like one
				// out of range.
				if(args[1].matches("[1-9][0-9]?") && Integer.parseInt(args[1]) >= 1 && Integer.parseInt(args[1]) <= 35) {
					if(!(sender instanceof Player)) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
						return;
					}
					Player player = (Player)sender;
					boolean IsEnabled = false;
					if(main.PublicEnabledWorlds != null) {
					// Any case-insensitive match sets the flag, and the loop does not stop early;
					// a null list is answered at once, and an empty list leaves the flag false and
					// gets the same message below.
					for(int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
						if(player.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
							IsEnabled = true;
						}
					}
					}else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
						return;
					}
					if(IsEnabled) {
					if(!(player.isOp() || player.hasPermission("skp.removekit"))) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
						return;
					}
					// The path is relative to the process's working directory, and the file is
					// read again on every call.
					File f = new File("plugins/Supreme_Kitpvp/Kits.yml");
					YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
					// The keys stay in the file with empty strings as values; for slot 5 this
					// writes Kit 5 and Kit 5 Name, the same keys SetKit fills.
					yc.set("Kit "+args[1], "");
					yc.set("Kit "+args[1]+" Name", "");
					try {
						// A failed save is printed, and the success message below is not sent.
						yc.save(f);
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("RemoveKitSuccess")));
					}else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
						return;
					}
				}
			}
		}
	}
}
