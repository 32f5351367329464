/*
 * Saves the player's current inventory as a kit in one of 35 slots of Kits.yml, with an optional
 * one-word name. args[1] is the slot and args[2], if given, is the name. The slot pattern is
 * checked first, then the sender, enabled world, permission (op or skp.setkit) and argument count,
 * in that order. RemoveKit later blanks the same Kit N and Kit N Name keys.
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

public class SetKit {
	public void SetKitCommand(CommandSender sender, Command cmd, String label, String[]args, Main main) {
		if(args.length == 1) return;
		// A slot that is not a plain number, such as "x", "01" or "+1", is ignored like one out of
		// range, before any sender or permission check.
		if(args[1].matches("[1-9][0-9]?") && Integer.parseInt(args[1]) >= 1 && Integer.parseInt(args[1]) <= 35) {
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
		if(!(player.isOp() || player.hasPermission("skp.setkit"))) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
			return;
		}
		
		// The argument-count check comes after the permission check, so a player without
		// permission gets the permission message instead of this one.
		if(args.length > 3) {
			player.sendMessage(ChatColor.RED+"Only One Word For The Name!");
			return;
		}
		File f = new File("plugins/Supreme_Kitpvp/Kits.yml");
		YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
		player.updateInventory();
		String name = "";
		if(args.length==3) {
			name = args[2]; //Kit Name (if anything)
		}
		// The whole contents array, empty slots included, is stored under the slot key; for "5
		// archer", Kit 5 holds the items and Kit 5 Name holds archer, while "5" alone stores an
		// empty name.
		yc.set("Kit "+args[1], player.getInventory().getContents());
		yc.set("Kit "+args[1]+" Name", name);
		try {
			// A failed save is printed, and no success is reported.
			yc.save(f);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("SetKitSuccess")));
		}else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
			return;
		}
	}
	}
}
