/*
 * Ends the current arena edit by resetting the shared main.EditingArena to the empty string that
 * CreateArena and EditArena treat as no edit in progress. It checks, in order, the argument count,
 * that the sender is a player, the enabled world, the permission and that an edit is running. It
 * writes no file; the spawn file stays as it was.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FinishArena {
    public void FinishArenaCommand(CommandSender sender, Command command, String label, String[] args,Main main){
        // Any argument beyond the first ends the command with no reply.
        if (args.length > 1) {
            return;
        }
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
            return;
        }
        Player p = (Player) sender;
        boolean IsEnabled = false;
        if (main.PublicEnabledWorlds == null){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }
        for (int i = 0; i < main.PublicEnabledWorlds.size(); i++){
            if (p.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))){
                IsEnabled = true;
            }
        }
        if (IsEnabled == false){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }

        if (!p.isOp() && !p.hasPermission("skp.finisharena")) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
            return;
        }
        // An empty name means no arena is in edit, so there is nothing to finish.
        if (main.EditingArena.equalsIgnoreCase("")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("NoArenaToFinish")));
            return;
        }
        // Clearing the name lets CreateArena and EditArena start a new edit.
        main.EditingArena = "";
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("FinishedArena")));
        return;
    }
}
