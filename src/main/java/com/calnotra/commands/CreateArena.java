/*
 * Handles the arena-creation command for a player: after checking the sender, the argument count,
 * that the player's world is in main.PublicEnabledWorlds, the permission and that no arena is
 * being edited, it creates a YAML spawn file named after args[1] in the Spawns folder. The file
 * holds empty World, X, Y and Z entries for sixteen spawn slots. On success the name goes into
 * main.EditingArena, the shared field that EditArena and FinishArena also read and write. While
 * that field is non-empty, a further create or edit is refused until FinishArena clears it. All
 * replies are config texts with '&' colour codes translated.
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

public class CreateArena {
    public void CreateArenaCommand(CommandSender sender, Command cmd, String label, String[] args,Main main){
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("CommandSenderIsNotPlayer")));
            return;
        }
        Player p = (Player) sender;

        // The arena name is read from args[1], so exactly one argument means the name is missing;
        // more than two arguments end the command with no reply.
        if (args.length == 1) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MissingArenaName")));
            return;
        }
        if (args.length > 2){
            return;
        }
        boolean IsEnabled = false;
        if (main.PublicEnabledWorlds == null){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }
        // World names match ignoring case, and the loop does not stop at the first match; later
        // matches only set the flag again.
        for (int i = 0; i < main.PublicEnabledWorlds.size(); i++){
            if (p.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(i))){
                IsEnabled = true;
            }
        }
        if (IsEnabled == false){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("WorldIsDisabledMessage")));
            return;
        }

        if (!p.isOp() && !p.hasPermission("skp.createarena")) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHavePermission")));
            return;
        }

        // An empty string in main.EditingArena is the marker for no arena in edit; any other value
        // blocks a new arena.
        if (!main.EditingArena.equalsIgnoreCase("")){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("CurrentlyEditingArena")));
            return;
        }

        File folder = new File("plugins/Supreme_Kitpvp/Spawns");

        File[] listOfFiles = folder.listFiles();
        // Existing names compare ignoring case, so an existing Arena.yml blocks creating arena.
        for (File m : listOfFiles) {
            if (m.isFile() && m.getName().equalsIgnoreCase(args[1] + ".yml")){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("ArenaNameAlreadyExists")));
                return;
            }
        }
        File f = new File("plugins/Supreme_Kitpvp/Spawns/" + args[1] + ".yml");
        // Rejects any name whose resolved file would not sit directly in the Spawns folder, such
        // as ../x or sub/x, and replies with the missing-name message.
        if (!isDirectChild(folder, f)) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MissingArenaName")));
            return;
        }
        YamlConfiguration yc;
        try {
            // The first load and save run on the empty file just created; the entries are written
            // and saved afterwards.
            f.createNewFile();
            yc = YamlConfiguration.loadConfiguration(f);
            yc.save(f);
            // Slots run 1 to 16. The section created for each key is replaced by the empty string
            // in the next loop.
            for (int i = 1; i < 17; i++) {
                yc.createSection("Spawn" + i + "World");
                yc.createSection("Spawn" + i + "X");
                yc.createSection("Spawn" + i + "Y");
                yc.createSection("Spawn" + i + "Z");
            }
            for (int i = 1; i < 17; i++) { // 1-16
                yc.set("Spawn" + i + "World", "");
                yc.set("Spawn" + i + "X", "");
                yc.set("Spawn" + i + "Y", "");
                yc.set("Spawn" + i + "Z", "");
            }
            yc.save(f);
            // Reached only when both saves succeed; on an IOException the arena is not marked as
            // being edited and the player is not told it was created.
            main.EditingArena = args[1];
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ArenaCreated")));
        } catch (IOException ex) {
            // A failed create or save only prints the stack trace; the player gets no reply.
            ex.printStackTrace();
        }
        return;
    }

    /**
     * Compares the canonical Spawns folder with the canonical parent of the file, so .. parts and
     * symbolic links are resolved before the check. An IOException from resolving returns false,
     * which refuses the name.
     */
    private boolean isDirectChild(File folder, File file) {
        try {
            return folder.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }
}
