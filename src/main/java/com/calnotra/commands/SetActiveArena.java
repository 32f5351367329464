/*
 * Chooses which arena is active. A player in an enabled world who is op or holds
 * skp.setactivearena names an arena, and the name is checked against the files in
 * plugins/Supreme_Kitpvp/Spawns. On a match, it is stored both in main.ActiveArena and in the
 * plugin config, which is then saved. Unlike the slot commands, the sender type is checked before
 * the argument count.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetActiveArena {

    public void SetActiveArenaCommand(CommandSender sender, Command cmd, String label, String[] args, Main main) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
            return;
        }
        Player player = (Player) sender;

        // With only one argument the arena name is missing, so the player is told; more than two
        // arguments return without a message.
        if (args.length == 1) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MissingArenaName")));
            return;
        }

        if (args.length > 2) {
            return;
        }

        boolean IsEnabled = false;
        if (main.PublicEnabledWorlds != null) {
            for (int i = 0; i < main.PublicEnabledWorlds.size(); i++) {
                if (player.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))) {
                    IsEnabled = true;
                }
            }
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }

        if (IsEnabled) {
            if (!player.isOp() && !player.hasPermission("skp.setactivearena")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
                return;
            }
            boolean ArenaExists = false;
            File directory = new File("plugins/Supreme_Kitpvp/Spawns");
            // The name plus .yml must equal a regular file's name exactly, including case;
            // subdirectories are skipped, and the loop keeps going after a match.
            for (File file : directory.listFiles()) {
                if (file.isFile()) {
                    if (file.getName().equals(args[1] + ".yml")) {
                        ArenaExists = true;
                    }

                }

            }
            if (!ArenaExists) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("NoArenaFound")));
                return;
            }

            // The field keeps the .yml suffix while the config keeps the bare name: for "desert",
            // main.ActiveArena becomes desert.yml and the ActiveArena key becomes desert.
            main.ActiveArena = args[1] + ".yml";
            main.getConfig().set("ActiveArena", args[1]);
            main.saveConfig();
            player.sendMessage(ChatColor.GREEN + "You Have Set The Active Arena To " + args[1] + "!");
            return;
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }
    }
}
