/*
 * Deletes an arena's spawn file from the Spawns folder, with the arena named by the second command
 * argument. It refuses while any arena is being edited, or when the named arena is the active one.
 * It reports either the removal or that no matching file exists.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveArena {
    public void RemoveArenaCommand(CommandSender sender, Command command, String label, String[] args, Main main){
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
            return;
        }

        Player p = (Player) sender;

        // A length of one means only the subcommand name was given, so the arena name is missing.
        if (args.length == 1){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MissingArenaName")));
            return;
        }

        // More than one arena name makes the command return silently.
        if (args.length > 2){
            return;
        }

        boolean IsEnabled = false;
        if (main.PublicEnabledWorlds == null){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }

        for(int i = 0; i < (main.PublicEnabledWorlds.size()); i++){
            if (p.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))){
                IsEnabled = true;
            }
        }
        if (!(IsEnabled)) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }

        if (!(p.isOp()) && !p.hasPermission("skp.removearena")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
            return;
        }

        // Removal is blocked while any arena is in edit mode, not only when the arena being
        // removed is the one under edit.
        if (!main.EditingArena.equalsIgnoreCase("")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CurrentlyEditingArena")));
            return;
        }

        boolean FileRemoved = false;

        File directory = new File("plugins/Supreme_Kitpvp/Spawns");
        for (File file : directory.listFiles()) {
            if (file.isFile()) {
                // The match is exact and case-sensitive; "/skp RemoveArena Castle" only matches
                // the file "Castle.yml".
                if (file.getName().equals(args[1] + ".yml")){
                    // ActiveArena is compared including the ".yml" extension. When it matches, the
                    // method returns before anything is deleted and sends no "not found" message.
                    if (main.ActiveArena.equals(args[1] + ".yml")){
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("TryingToDeleteActiveArena")));
                        return;
                    }
                    file.delete();
                    FileRemoved = true;
                }
            }
        }
        // FileRemoved stays false when no file name matched, so the player is told that no arena
        // was found.
        if (!(FileRemoved)){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("NoArenaFound")));
        } else {
            // The confirmation repeats the argument exactly as the player typed it.
            p.sendMessage(ChatColor.GREEN + "Removed Arena " + args[1] + "!");
        }
    }
}
