/*
 * Starts editing an existing arena by putting its name into the shared main.EditingArena, which
 * CreateArena and EditArena check and FinishArena clears. The checks run in the same order as in
 * CreateArena: sender, argument count, enabled world, permission and no edit in progress. The name
 * must match a spawn file in the Spawns folder. The success reply is built inline in green rather
 * than taken from config.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EditArena {
    public void EditArenaCommand(CommandSender sender, Command command, String label, String[] args,Main main){
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("CommandSenderIsNotPlayer")));
            return;
        }
        Player p = (Player) sender;
        // The name comes from args[1]; one argument means it is missing, and more than two end
        // with no reply.
        if (args.length == 1) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("MissingArenaName")));
            return;
        }
        if (args.length > 2){
            return;
        }
        boolean IsEnabled = false;
        if (main.PublicEnabledWorlds == null){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }
        for (int i = 0; i < main.PublicEnabledWorlds.size(); i++){
            if (p.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))){
                IsEnabled = true;
            }
        }
        if (IsEnabled == false){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }
        if (!p.isOp() && !p.hasPermission("skp.editarena")) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("PlayerDoesNotHavePermission")));
            return;
        }
        // Only one arena can be in edit at a time; the empty string means none.
        if (!main.EditingArena.equalsIgnoreCase("")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("CurrentlyEditingArena")));
            return;
        }
        File folder = new File("plugins/Supreme_Kitpvp/Spawns");
        File[] listOfFiles = folder.listFiles();
        boolean ArenaExists = false;
        // The file name must match with its case, so Arena.yml is not found for arena, although
        // CreateArena would refuse arena because of that file.
        for (File m : listOfFiles) {
            if (m.isFile()){
                if (m.getName().equals(args[1] + ".yml")){
                    ArenaExists = true;
                }
            }
        }
        if (ArenaExists == false){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("NoArenaFound")));
            return;
        }
        // Only the name is stored; no file is opened here.
        main.EditingArena = args[1];
        p.sendMessage(ChatColor.GREEN + "Editing Arena " + args[1] + "!");
        return;
    }
}
