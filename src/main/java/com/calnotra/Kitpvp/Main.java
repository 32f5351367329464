/*
 * Runs the plugin's start and stop. On enable it creates the economy, GUI helper and kit config,
 * registers listeners, the Skp command and config.yml, and makes the Players and Spawns folders.
 * It then moves each online player into kitpvp state, or back to their regular state, depending on
 * whether their world is listed in EnabledWorlds. On disable it saves each player's state for the
 * side they are on. The per-player YAML files under Players carry this state between the two
 * passes and are shared with Economy and the GUI screens.
 */
package com.calnotra.Kitpvp;

import com.calnotra.Gui.GuiHelper;
import com.calnotra.commands.Kitpvp;
import com.calnotra.configSetups.KitConfig;
import com.calnotra.events.other.EntityDeath;
import com.calnotra.events.player.ChangeWorld;
import com.calnotra.events.player.DropItem;
import com.calnotra.events.player.PickUpItem;
import com.calnotra.events.player.PlayerDeath;
import com.calnotra.events.player.PlayerInteract;
import com.calnotra.events.player.PlayerJoin;
import com.calnotra.events.player.PlayerLeave;
import com.calnotra.events.player.PlayerRespawn;
import com.calnotra.events.player.Stats;
import com.calnotra.events.player.inventory.InventoryClick;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Main extends JavaPlugin {

	public Logger logger;

	private PluginManager pm;
	private KitConfig kits;
	
	
	
	public GuiHelper helper;
	public Economy econ;
	
	public String EditingArena;
	/**
	 * EditingArena starts empty on enable. ActiveArena is the configured ActiveArena name with
	 * .yml appended, so Arena1 becomes Arena1.yml.
	 */
	public String ActiveArena;
	
	/**
	 * World names where kitpvp applies, matched case-insensitively. When EnabledWorlds is absent
	 * this is null and no world counts as enabled.
	 */
	public List<String> PublicEnabledWorlds;
	

	public void onEnable() {

	
		 
		EditingArena = "";
		ActiveArena = getConfig().getString("ActiveArena") + ".yml";
		
		
		econ = new Economy();
		helper = new GuiHelper(this);
		kits = new KitConfig();
		logger = this.getLogger();	
		// pm is assigned here because registerEvents, called next, needs it.
		pm = this.getServer().getPluginManager();

		registerEvents();
		registerCommands();
		registerConfig();

		PublicEnabledWorlds = (List<String>) getConfig().getList("EnabledWorlds");
		
		kits.addKitConfig();

		// mkdir makes only the final folder, so plugins/Supreme_Kitpvp must already exist for it
		// to succeed.
		File Players = new File("plugins/Supreme_Kitpvp/Players");
		File Spawns = new File("plugins/Supreme_Kitpvp/Spawns");

		if (!Players.exists()){
			try{
				Players.mkdir();
			}catch(Exception ex){

			}
		}

		if (!Spawns.exists()){
			try{
				Spawns.mkdir();
			}catch(Exception ex){

			}
		}
		
		for (Player player : getServer().getOnlinePlayers()){

			// Any case-insensitive match enables the player; a world named pvp matches an entry
			// PVP.
			boolean IsEnabled = false;

			if (PublicEnabledWorlds != null) {
				for (int i = 0; i < PublicEnabledWorlds.size(); i++) {
					if (player.getWorld().getName().equalsIgnoreCase(PublicEnabledWorlds.get(i))) {
						IsEnabled = true;
					}
				}
			}
			
			File f = new File("plugins/Supreme_Kitpvp/Players/" + player.getName() + ".yml");
			YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);

			// A first-seen player's file is written empty, then filled and saved again. It gets
			// their current level, xp, items, health and hunger as the regular state, plus zero
			// money, rank 1 and every ability flag set to 0.
			if (!f.exists()){
				try {
					 yc.save(f);
					 
					 // Each key is first created as an empty section and then overwritten by the
					 // set calls below.
					 yc.createSection("Name");
					 yc.createSection("Rank");
					 yc.createSection("ExtraXp");
					 yc.createSection("RegularLevel");
					 yc.createSection("RegularXp");
					 yc.createSection("RegularItems");
					 yc.createSection("RegularHealth");
					 yc.createSection("RegularHunger");
					 yc.createSection("Money");
					 yc.createSection("InPvp");
				
					for(int i = 1;i<18;i++){
						yc.createSection("Special Ability " + i);
					}
					 
					 yc.set("Name",player.getName());
					 yc.set("Rank", 1);
					 yc.set("ExtraXp",0.0);
					 yc.set("RegularLevel", player.getLevel());
					 yc.set("RegularXp",player.getExp());
					 // A list, not an array, so the restore below reads the items back from this yc.
					 yc.set("RegularItems", Arrays.asList(player.getInventory().getContents()));
					 yc.set("RegularHealth",player.getHealth());
					 yc.set("RegularHunger", player.getFoodLevel());
					 yc.set("Money", 0.0);
					 yc.set("InPvp", false);

						for(int i = 1;i<18;i++){
							yc.set("Special Ability " + i, 0);
						}
					 
					 
					 yc.save(f);
				 
				} catch (IOException e) {
				 
				}
			}
			
			if (IsEnabled){
				player.setLevel(0);
				player.setExp(0);
				// Zeroes the saved balance. yc was loaded before this call, so it still holds the
				// old amount that is put back below.
				econ.withdrawPlayer(player.getName(), econ.getBalance(player.getName()));
				
				// A missing or non-numeric Rank or ExtraXp reads as 0, so enabling goes on and the
				// stored money is deposited again.
				player.setLevel(yc.getInt("Rank"));
				player.setExp((float) yc.getDouble("ExtraXp"));
				econ.depositPlayer(player.getName(), yc.getDouble("Money"));
				
				// A rank of 0 is raised to level 1.
				if (player.getLevel() == 0){
					player.setLevel(1);
				}
				
				player.getInventory().clear();
				// The inventory is cleared first. The menu item then goes to MenuIconSlot, named
				// from MenuItemName with & codes translated.
				player.getInventory().setItem(this.getConfig().getInt("MenuIconSlot"), helper.NameItem(Material.getMaterial(this.getConfig().getString("MenuIconItem")), ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("MenuItemName")),1,0,null));
			}else{
				//Not in a kitpvp world
				player.setExp((float) yc.getDouble("RegularXp"));
				player.setLevel(yc.getInt("RegularLevel"));
				// With no stored regular health or hunger the player comes back full, not dead.
				player.setHealth(yc.getDouble("RegularHealth", player.getMaxHealth()));
				player.setFoodLevel(yc.getInt("RegularHunger", 20));

				
				player.getInventory().clear();
				// After the clear, this array is empty and sized to the player's inventory. Stored
				// items are copied in by index, so list entry 0 returns to slot 0.
				ItemStack[] contents = player.getInventory().getContents();
				
				List<?> list =  yc.getList("RegularItems");

				if(list != null){
				for(int i = 0; i<list.size(); i++){
					contents[i] = (ItemStack) list.get(i);
				}
				}
				
				player.getInventory().setContents(contents);
				
			}
		}
		
	}

	public void onDisable() {

		// Uses the same world check as onEnable to decide which state to save for each online
		// player.
		for (Player player : this.getServer().getOnlinePlayers()){
			
			boolean IsEnabled = false;
			
			if (PublicEnabledWorlds != null) {
				for (int i = 0; i < PublicEnabledWorlds.size(); i++) {
					if (player.getWorld().getName().equalsIgnoreCase(PublicEnabledWorlds.get(i))) {
						IsEnabled = true;
					}
				}
			}

			// Outside kitpvp worlds, the current level, xp, items, health and hunger are saved as
			// the regular state that onEnable restores.
			if (IsEnabled == false){
				
				String name = player.getName();
				
				File f = new File("plugins/Supreme_Kitpvp/Players/" + name + ".yml");
				
				YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
				
				 // A missing file gets sections and zero ability flags but no values for Rank,
				 // ExtraXp or Money. Those stay empty sections and later read as 0.
				 if(!f.exists()){
	                 try {
		                 f.createNewFile();
		                 yc = YamlConfiguration.loadConfiguration(f);
		                 yc.save(f);
		                
		                 yc.createSection("Name");
		      			 yc.createSection("Rank");
		      			 yc.createSection("ExtraXp");
		      			 yc.createSection("RegularLevel");
		      			 yc.createSection("RegularXp");
		      			 yc.createSection("RegularItems");
		      			 yc.createSection("RegularHealth");
		      			 yc.createSection("RegularHunger");
		      			 yc.createSection("Money");
		      			 yc.createSection("InPvp");
		      			 
						for(int i = 1;i<18;i++){
							yc.createSection("Special Ability " + i);
						}

						for(int i = 1;i<18;i++){
							yc.set("Special Ability " + i, 0);
						}
		      			 
		      			 yc.save(f);

	                 } catch (IOException e) {

	                 }
				 }
				
				try {
					yc.save(f);
			
					yc.set("Name",player.getName());
					yc.set("RegularLevel", player.getLevel());
					yc.set("RegularXp",player.getExp());
					yc.set("RegularItems", player.getInventory().getContents());
					yc.set("RegularHealth",player.getHealth());
					yc.set("RegularHunger", player.getFoodLevel());
					yc.set("InPvp", false);
					 
					yc.save(f);
				} catch (IOException e) {

				}
			}
				
			// In a kitpvp world, rank, extra xp and balance are saved; then the player's potion
			// effects, xp and level are cleared.
			if (IsEnabled == true){
				
				File f = new File("plugins/Supreme_Kitpvp/Players/" + player.getName() + ".yml");
				
				YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
				try {
					
					if (!f.exists()){
						yc.save(f);
						
						 yc.createSection("Name");
						 yc.createSection("Rank");
						 yc.createSection("ExtraXp");
						 yc.createSection("RegularLevel");
						 yc.createSection("RegularXp");
						 yc.createSection("RegularItems");
						 yc.createSection("RegularHealth");
						 yc.createSection("RegularHunger");
						 yc.createSection("Money");
						 yc.createSection("InPvp");
					
						for(int i = 1;i<18;i++){
							yc.createSection("Special Ability " + i);
						}

						for(int i = 1;i<18;i++){
							yc.set("Special Ability " + i, 0);
						}
						
					}
					
					yc.save(f);
					
					yc.set("Name",player.getName());
					yc.set("Rank", player.getLevel());
					yc.set("ExtraXp",player.getExp());
					// The balance is read through Economy, which loads the same file afresh.
					yc.set("Money", econ.getBalance(player.getName()));
					yc.set("InPvp", false);
					
					
					yc.save(f);
			
				} catch (IOException e) {

				}
						for (PotionEffect effect : player.getActivePotionEffects())
						    player.removePotionEffect(effect.getType());
						player.setExp(0);
						player.setLevel(0);
					
					
			
				}

			}
		}
	
	/**
	 * Registers eleven listeners, each given this plugin; pm must already be set.
	 */
	public void registerEvents(){
		
		pm.registerEvents(new InventoryClick(this),this);
		pm.registerEvents(new PlayerJoin(this),this);
		pm.registerEvents(new PlayerLeave(this),this);
		pm.registerEvents(new PlayerDeath(this),this);
		pm.registerEvents(new DropItem(this),this);
		pm.registerEvents(new PickUpItem(this),this);
		pm.registerEvents(new PlayerInteract(this),this);
		pm.registerEvents(new PlayerRespawn(this),this);
		pm.registerEvents(new EntityDeath(this),this);
		pm.registerEvents(new ChangeWorld(this),this);
		pm.registerEvents(new Stats(this),this);
	}
	
	public void registerCommands(){
		
		// Skp must be declared in the plugin's plugin.yml for getCommand to return it.
		this.getCommand("Skp").setExecutor(new Kitpvp(this));
	}
	
	/**
	 * Copies the bundled config.yml when the data folder has none; otherwise saveDefaultConfig
	 * leaves the existing file untouched.
	 */
	public void registerConfig(){
		File f = new File(this.getDataFolder(),"config.yml");
		if (!f.exists())
			saveResource("config.yml",false);
		else
			saveDefaultConfig();
	}
}
