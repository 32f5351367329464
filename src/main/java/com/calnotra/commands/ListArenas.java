/*
 * Lists arena names for a player, taking each regular file in the Spawns folder as one arena. The
 * player must be in an enabled world and hold skp.listarenas or be op.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ListArenas {
    public void ListArenasCommand(CommandSender sender, Command command, String label, String[] args, Main main){
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
            return;
        }
        Player p = (Player) sender;

        // Extra arguments make the command return silently, with no message to the player.
        if (args.length > 1){
            return;
        }

        boolean IsEnabled = false;
        // A null enabled-world list is treated the same as the current world not being enabled.
        if (main.PublicEnabledWorlds == null){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }

        // The world name is compared case-insensitively with each entry; the loop does not stop at
        // a match, but a later mismatch never clears the flag.
        for(int i = 0; i < (main.PublicEnabledWorlds.size()); i++){
            if (p.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))){
                IsEnabled = true;
            }
        }
        if (!(IsEnabled)) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }

        // The permission is checked after the world check, so a player without permission in a
        // disabled world gets the world message instead.
        if (!(p.isOp()) && !p.hasPermission("skp.listarenas")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
            return;
        }

        boolean Arenas = false;

        File directory = new File("plugins/Supreme_Kitpvp/Spawns");
        for (File file : directory.listFiles()) {
            if (file.isFile()) {
                Arenas = true;
                // The name is shown without its extension, for example "Castle.yml" becomes
                // "Castle"; replace strips every ".yml" in the name, not just the suffix.
                p.sendMessage(ChatColor.GOLD + file.getName().replace(".yml", ""));
            }
        }
        if (!Arenas){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("NoListArenasFound")));
            return;
        }
    }
}
