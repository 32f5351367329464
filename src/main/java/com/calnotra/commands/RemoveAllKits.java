/*
 * Blanks every kit entry in Kits.yml for a player who is op or holds skp.removeallkits while
 * standing in an enabled world. The file is loaded, each numbered kit and its name are set to
 * empty strings, and the file is written back. The success message is sent only after the save
 * completes.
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

public class RemoveAllKits {
    public void RemoveAllKitsCommand(CommandSender sender, Command command, String label, String[] args, Main main){
        // Any argument after the subcommand name makes the command do nothing and send no message.
        if (args.length > 1){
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

        for(int i = 0; i < (main.PublicEnabledWorlds.size()); i++){
            if (p.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))){
                IsEnabled = true;
            }
        }
        if (!(IsEnabled)) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }

        if (!(p.isOp()) && !p.hasPermission("skp.removeallkits")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
            return;
        }

        File f = new File("plugins/Supreme_Kitpvp/Kits.yml");
        // Keys other than the numbered kit entries are loaded along with the rest and written back
        // unchanged on save.
        YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
        // Covers kit slots 1 through 35; the upper bound is exclusive, so i < 36 gives 35 slots.
        for (int i = 1; i < 36; i++){
            // Entries are overwritten with empty strings rather than removed; for i = 3 the keys
            // "Kit 3" and "Kit 3 Name" both become "".
            yc.set("Kit " + i, "");
            yc.set("Kit " + i + " Name", "");
        }

        try {
            // A failed save is printed to the console, and the success message below is not sent.
            yc.save(f);
        }
        catch (IOException e){
            e.printStackTrace();
            return;
        }

        p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("RemoveAllKitsSuccess")));
    }

}
