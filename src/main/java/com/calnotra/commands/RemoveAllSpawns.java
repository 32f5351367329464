/*
 * Blanks the spawn points of the arena currently being edited, which is named by the plugin's
 * EditingArena state. The method needs an arena in edit mode, an enabled world and the
 * skp.removeallspawns permission (or op). It then overwrites spawn slots 1 to 16 in that arena's
 * YAML file under Spawns.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class RemoveAllSpawns {
    public void RemoveAllSpawnsCommand(CommandSender sender, Command command, String label, String[] args, Main main){
        if (args.length > 1){
            return;
        }

        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
            return;
        }

        Player p = (Player) sender;

        // An empty EditingArena means no arena is being edited; this test comes before the world
        // and permission checks.
        if (main.EditingArena.equalsIgnoreCase("")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CurrentlyNotEditingArena")));
            return;
        }

        // The target file is named after the edited arena; for EditingArena "Castle" it is
        // Spawns/Castle.yml.
        File Spawnsf = new File("plugins/Supreme_Kitpvp/Spawns/" + main.EditingArena + ".yml");
        YamlConfiguration Spawnsyc = YamlConfiguration.loadConfiguration(Spawnsf);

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

        if (!(p.isOp()) && !p.hasPermission("skp.removeallspawns")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
            return;
        }

        try {
            // The loaded contents are first written back unchanged, before any keys are blanked.
            Spawnsyc.save(Spawnsf);
            // Slots 1 to 16 are covered; for i = 2 the keys Spawn2World, Spawn2X, Spawn2Y and
            // Spawn2Z are set to "". Other keys in the file stay as they are.
            for (int i = 1; i < 17; i++){
                Spawnsyc.set("Spawn" + i + "World", "");
                Spawnsyc.set("Spawn" + i + "X", "");
                Spawnsyc.set("Spawn" + i + "Y", "");
                Spawnsyc.set("Spawn" + i + "Z", "");
            }
            Spawnsyc.save(Spawnsf);
        }
        catch (Exception e){
            e.printStackTrace();
            return;
        }

        p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("AllSpawnsRemoved")));
    }
}
