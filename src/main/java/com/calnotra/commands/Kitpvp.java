/*
 * Handles the "/skp" command for players, running shared checks and then handing each subcommand
 * to its own handler object. A sender is turned away if it is not a player, if it lacks both op
 * status and skp.skp, or if its per-player YAML file marks it as InPvp. No arguments, or "Help",
 * lists only the subcommands the player may use. Any other first argument is matched
 * case-insensitively against a fixed set of names, and the matching handler receives the full
 * argument array along with the plugin instance. Each handler then runs its own world and
 * permission checks.
 */
package com.calnotra.commands;

import com.calnotra.Kitpvp.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Kitpvp implements CommandExecutor{
	/**
	 * Handlers are built once in the constructor and reused for every command; the fields are not
	 * reassigned anywhere else.
	 */
	private DisableWorld dw;
	private EnableWorld ew;
	private RemoveAllKits rak;
	private RemoveAllSpawns ras;
	private RemoveKit rk;
	private SetKit sk;
	private RemoveSpawn rs;
	private SetSpawn ss;
	private WorldSpawn sws;
    private MenuItem mi;
	
	private EditArena ea;
	private CreateArena ca;
	private FinishArena fa;
	private SetActiveArena saa;
	private RemoveArena ra;
	private ListArenas la;
	/**
	 * Plugin instance that gives access to config messages, and is passed on to each handler so
	 * they can read the same state.
	 */
	private Main main;

	public Kitpvp(Main main){
		this.main = main;
		dw = new DisableWorld();
		ew = new EnableWorld();
		rak = new RemoveAllKits();
		ras = new RemoveAllSpawns();
		rk = new RemoveKit();
		sk = new SetKit();
		rs = new RemoveSpawn();
		ss = new SetSpawn();
		sws = new WorldSpawn();
        mi = new MenuItem();
		ea = new EditArena();
		ca = new CreateArena();
		fa = new FinishArena();
		saa = new SetActiveArena();
		ra = new RemoveArena();
		la = new ListArenas();
	}
	
	
	/**
	 * The checks run in this order: player-only, then base permission, then the PvP lock. A
	 * failure stops at the first config message and returns true, so Bukkit shows no usage text.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)){
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("CommandSenderIsNotPlayer")));
			return true;
		}
 		Player p = (Player) sender;
 		
 		// Ops pass every gate, both here and in the help listing, whatever permissions they hold.
 		if (!(p.isOp()) && !p.hasPermission("skp.skp")){
 			p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("PlayerDoesNotHavePermission")));
 			return true;
 		}
 		
 		// The file name is built from the player's name. Bukkit's loadConfiguration gives an empty
 		// configuration for a missing file, so getBoolean("InPvp") reads false and the player is
 		// let through.
 		File f = new File("plugins/Supreme_Kitpvp/Players/" + p.getName() + ".yml");
        
        YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
        if (yc.getBoolean("InPvp")){
        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString("NoCommandsInPvp")));
        	return true;
        }

    		
 		// The length test comes first so that args[0] is never read on an empty array; "/skp"
 		// alone and "/skp help" both show the list.
 		if (args.length == 0 || args[0].equalsIgnoreCase("Help")){
 			if (p.isOp() || p.hasPermission("skp.enableworld")){
 			p.sendMessage(ChatColor.GOLD + "/Skp EnableWorld" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Enables This World!");
 			}
 			if (p.isOp() || p.hasPermission("skp.disableworld")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp DisableWorld" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Disabled This World!");
 			}
 			if (p.isOp() || p.hasPermission("skp.removeallkits")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp RemoveAllKits" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Removes All Kits!");
 			}
 			if (p.isOp() || p.hasPermission("skp.removekit")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp RemoveKit #" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Removes The Chosen Kit!");
 			}
 			if (p.isOp() || p.hasPermission("skp.setkit")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp SetKit #" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Sets The Chosen Kit!");
 			}
 			if (p.isOp() || p.hasPermission("skp.removeallspawns")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp RemoveAllSpawns" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Removes All Spawns!");
 			}
 			if (p.isOp() || p.hasPermission("skp.removespawn")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp RemoveSpawn #" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Removes The Chosen Spawn!");
 			}
 			if (p.isOp() || p.hasPermission("skp.setspawn")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp SetSpawn #" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Sets The Chosen Spawn!");
 			}
 			if (p.isOp() || p.hasPermission("skp.setworldspawn")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp SetWorldSpawn" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Sets The Worlds Spawn!");
 			}
 			if (p.isOp() || p.hasPermission("skp.setactivearena")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp SetActiveArena" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Sets The Active Arena!");
 			}
 			if (p.isOp() || p.hasPermission("skp.createarena")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp CreateArena" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Creates A Arena!");
 			}
 			if (p.isOp() || p.hasPermission("skp.finisharena")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp FinishArena" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Finishes A Arena!");
 			}
 			if (p.isOp() || p.hasPermission("skp.editarena")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp EditArena" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Edits A Arena!");
 			}
 			if (p.isOp() || p.hasPermission("skp.removearena")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp RemoveArena" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Removes A Arena!");
 			}
 			if (p.isOp() || p.hasPermission("skp.listarenas")){
 	 			p.sendMessage(ChatColor.GOLD + "/Skp ListArenas" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Lists All Arenas!");
 			}

            if (p.isOp() || p.hasPermission("skp.menuitem")){
                p.sendMessage(ChatColor.GOLD + "/Skp MenuItem" + ChatColor.BLACK + " | " + ChatColor.GOLD + "Gives the Player the Menu Gui Item");
            }
 			
 			// The help branch always returns true, even when the player holds none of the listed
 			// permissions and no line is sent.
 			return true;
 		} else if (args[0].equalsIgnoreCase("EnableWorld")){
 			// Handlers get the raw sender and the whole args array, so args[0] is still the
 			// subcommand name and their own arguments start at index 1.
 			ew.EnableWorldCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("DisableWorld")){
 			dw.DisableWorldCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("RemoveAllKits")){
 			rak.RemoveAllKitsCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("RemoveKit")){
 			rk.RemoveKitCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("SetKit")){
 			sk.SetKitCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("RemoveAllSpawns")){
 			ras.RemoveAllSpawnsCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("RemoveSpawn")){
 			rs.RemoveSpawnCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("SetSpawn")){
 			ss.SetSpawnCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("SetWorldSpawn")){
 			sws.WorldSpawnCommand(sender, command, label, args, this.main);
 			return true;
 		}  else if (args[0].equalsIgnoreCase("MenuItem")){
            mi.MenuItemCommand(sender, command, label, args, this.main);
            return true;
        } else if (args[0].equalsIgnoreCase("SetActiveArena")){
 			saa.SetActiveArenaCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("CreateArena")){
 			ca.CreateArenaCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("FinishArena")){
 			fa.FinishArenaCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("EditArena")){
 			ea.EditArenaCommand(sender, command, label, args, main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("RemoveArena")){
 			ra.RemoveArenaCommand(sender, command, label, args, this.main);
 			return true;
 		} else if (args[0].equalsIgnoreCase("ListArenas")){
 			la.ListArenasCommand(sender, command, label, args, this.main);
 			return true;
 		} else {
 			// Returning false for an unknown subcommand makes Bukkit send the command's usage
 			// message from the plugin description.
 			return false;
 		}
	} 
}
