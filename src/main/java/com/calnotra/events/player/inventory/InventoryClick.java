/*
 * Handles clicks inside three chest menus, told apart by comparing the clicked inventory's title
 * with the colour-translated MenuGuiName, KitsGuiName and ShopGuiName config values, and only for
 * players whose world is listed in main.PublicEnabledWorlds. The main menu closes itself,
 * teleports to a configured or world spawn, or swaps to the kits or shop inventory built by
 * main.helper. A kit click copies that kit's item list from Kits.yml into the player's inventory,
 * applies bought abilities read from the player's YAML file, and sends them to a random spawn of
 * main.ActiveArena through randomSpawn. A shop click charges main.econ and writes the purchase
 * flag into that same player file, which the kit branch later reads.
 */
package com.calnotra.events.player.inventory;

import com.calnotra.Kitpvp.Main;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InventoryClick implements Listener{
	/**
	 * Plugin instance that supplies the config, the enabled world list, the active arena file
	 * name, the economy and the menu builders in helper.
	 */
	private Main main;
	
	public InventoryClick(Main main) {
		this.main = main;
	}
	
	/**
	 * One handler serves three menus, told apart only by the title taken from config. Any
	 * exception thrown anywhere inside is caught and printed, and the click is cancelled, so no
	 * menu item can be taken.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		// Kits.yml is reloaded from disk on every click, so Nameyc always holds the current kit
		// names used below to rebuild the expected item display names.
		try{
		File Namef = new File("plugins/Supreme_Kitpvp/Kits.yml");
		YamlConfiguration Nameyc = YamlConfiguration.loadConfiguration(Namef);
		if(!(event.getWhoClicked() instanceof Player))
            return;
		
		Player player = (Player) event.getWhoClicked();
		
		boolean IsEnabled = false;
		// With no enabled-world list loaded, the handler returns before any menu check and cancels
		// nothing.
		if(main.PublicEnabledWorlds == null){
			return;
		}
		// World names are matched without regard to case, so a player in "World" passes when the
		// list holds "world".
		for(int b=0; b<main.PublicEnabledWorlds.size(); b++){
			if(player.getWorld().getName().equalsIgnoreCase(main.PublicEnabledWorlds.get(b))){
				IsEnabled = true;
			}
		}
		
		if(!IsEnabled){
			return;
		}
		
		// A null current item, such as a click outside any slot, or an item without meta makes the
		// getType or getItemMeta calls below throw; the outer catch then cancels the click.
		ItemStack item = event.getCurrentItem();
		Inventory inv = event.getInventory();
		
		// The title must equal the config text exactly after '&' codes are translated, so it has
		// to match the name the inventory was created with.
		if(inv.getName().equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuGuiName")))){
			if(item.getType() == Material.BARRIER){
				player.playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
				event.setCancelled(true);
				player.closeInventory();
			}
			else if(item.getType() == Material.COMPASS){
				// Each coordinate is first read as a string with "" as the default, so an absent
				// key can be told apart from a real coordinate of 0.
				double worldX=0, worldY=0, worldZ=0;
				String worldXString="", worldYString="", worldZString="", worldWorld="";
				try {
					worldXString=(main.getConfig().getString("WorldSpawnX", ""));
					worldYString=(main.getConfig().getString("WorldSpawnY", ""));
					worldZString=(main.getConfig().getString("WorldSpawnZ", ""));
					worldWorld=(main.getConfig().getString("WorldSpawnWorld", ""));
					if(worldXString.length()>=1){
					worldX=(main.getConfig().getDouble("WorldSpawnX"));
					}
					if(worldYString.length()>=1){
					worldY=(main.getConfig().getDouble("WorldSpawnY"));
					}
					if(worldZString.length()>=1){
					worldZ=(main.getConfig().getDouble("WorldSpawnZ"));
					}
				} 
				catch(Exception e){}
				// All three coordinates must be present, or the player goes to the current world's
				// spawn. A named world that is not loaded gives a null world, so no teleport
				// happens, but the sound and menu close still run.
				if(worldXString.length()>=1 && worldYString.length()>=1 && worldZString.length()>=1){
					Location l = null;
					if(worldWorld.length()>=1){
						l = new Location(main.getServer().getWorld(worldWorld), worldX, worldY, worldZ);
					}
					else{
						l = new Location(player.getWorld(), worldX, worldY, worldZ);
					}
					if(l.getWorld() != null){
						player.teleport(l);
					}
				}
				else{
					player.teleport(player.getWorld().getSpawnLocation());
				}
				player.playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
				event.setCancelled(true);
				player.closeInventory();
			}
			else if(item.getType() == Material.DIAMOND_SWORD){
				// The new inventory is built before the current one is closed, then opened in its
				// place.
				Inventory Kits = main.helper.kits.openInventory(player);
				player.closeInventory();
				player.openInventory(Kits);
				event.setCancelled(true);
				player.playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			}
			else if(item.getType() == Material.CHEST){
				Inventory Shop = main.helper.shop.openInventory(player);
				player.closeInventory();
				player.openInventory(Shop);
				event.setCancelled(true);
				player.playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			}	
			else{
				// Any other item in the main menu is cancelled so it cannot be moved.
				event.setCancelled(true);
			}
		}
		else if(inv.getName().equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("KitsGuiName")))){
			// Kits above the player's level are locked
			for(int h=1; h<36; h++){
				// Example: at level 3, kits 4 to 35 are checked against their red names; clicking
				// "Kit: 5 | <name>" in red only plays the hurt sound and sends
				// PlayerDoesNotHaveKit.
				if(h >= player.getLevel()+1){
					if(item.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED+"Kit: "+h+" | "+Nameyc.getString("Kit "+h+" Name"))){
						player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_HURT, 1, 1);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("PlayerDoesNotHaveKit")));
					}
				}
			}
			// Unlocked kits run from 1 up to the player's level and must match the green display
			// name; a level 0 player matches none.
			for(int i=1; i<player.getLevel()+1; i++){
				if(item.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN+"Kit: "+i+" | "+Nameyc.getString("Kit "+i+" Name"))){
					File Kitsf = new File("plugins/Supreme_Kitpvp/Kits.yml");
					YamlConfiguration Kitsyc = YamlConfiguration.loadConfiguration(Kitsf);
					// The inventory is cleared before reading its contents, so slots beyond the
					// kit list stay empty and list entries fill slots from index 0 in order.
					player.getInventory().clear();
					ItemStack[] contents = player.getInventory().getContents();
					// Each entry of the "Kit i" list is cast to ItemStack; a missing list leaves
					// the player with an empty inventory.
					List<?> list = Kitsyc.getList("Kit "+i);
					if(list != null){
						for(int j=0; j<list.size(); j++){
							contents[j] = (ItemStack) list.get(j);
						}
					}
					player.getInventory().setContents(contents);
					File f = new File("plugins/Supreme_Kitpvp/Players/"+player.getName()+".yml");
					YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
					// Abilities are applied only when the shop is enabled; a player-file value of
					// 1 under "Special Ability g" is the flag the shop branch writes.
					if(main.getConfig().getBoolean("MenuShopEnable")){
						// Apply every purchased special ability as a permanent potion effect
						for(int g=1; g<18; g++){
							if(yc.getInt("Special Ability "+g) == 1){
								if(g==1 && main.getConfig().getString("Special Ability 1").length()>1){
								// The config value is used as a potion effect name, uppercased for
								// getByName; values of one character or less are skipped. Duration
								// is Integer.MAX_VALUE, and the amplifier is 0 for abilities 1 to
								// 8 and 1 for abilities 9 to 17.
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 1").toUpperCase()), Integer.MAX_VALUE, 0));
								}
								if(g==2 && main.getConfig().getString("Special Ability 2").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 2").toUpperCase()), Integer.MAX_VALUE, 0));
								}
								if(g==3 && main.getConfig().getString("Special Ability 3").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 3").toUpperCase()), Integer.MAX_VALUE, 0));
								}
								if(g==4 && main.getConfig().getString("Special Ability 4").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 4").toUpperCase()), Integer.MAX_VALUE, 0));
								}
								if(g==5 && main.getConfig().getString("Special Ability 5").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 5").toUpperCase()), Integer.MAX_VALUE, 0));
								}
								if(g==6 && main.getConfig().getString("Special Ability 6").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 6").toUpperCase()), Integer.MAX_VALUE, 0));
								}
								if(g==7 && main.getConfig().getString("Special Ability 7").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 7").toUpperCase()), Integer.MAX_VALUE, 0));
								}
								if(g==8 && main.getConfig().getString("Special Ability 8").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 8").toUpperCase()), Integer.MAX_VALUE, 0));
								}
								if(g==9 && main.getConfig().getString("Special Ability 9").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 9").toUpperCase()), Integer.MAX_VALUE, 1));
								}
								if(g==10 && main.getConfig().getString("Special Ability 10").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 10").toUpperCase()), Integer.MAX_VALUE, 1));
								}
								if(g==11 && main.getConfig().getString("Special Ability 11").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 11").toUpperCase()), Integer.MAX_VALUE, 1));
								}
								if(g==12 && main.getConfig().getString("Special Ability 12").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 12").toUpperCase()), Integer.MAX_VALUE, 1));
								}
								if(g==13 && main.getConfig().getString("Special Ability 13").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 13").toUpperCase()), Integer.MAX_VALUE, 1));
								}
								if(g==14 && main.getConfig().getString("Special Ability 14").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 14").toUpperCase()), Integer.MAX_VALUE, 1));
								}
								if(g==15 && main.getConfig().getString("Special Ability 15").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 15").toUpperCase()), Integer.MAX_VALUE, 1));
								}
								if(g==16 && main.getConfig().getString("Special Ability 16").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 16").toUpperCase()), Integer.MAX_VALUE, 1));
								}
								if(g==17 && main.getConfig().getString("Special Ability 17").length()>1){
								player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(main.getConfig().getString("Special Ability 17").toUpperCase()), Integer.MAX_VALUE, 1));
								}
							}
						}
					}
					// A null name, an empty name or a bare ".yml" all count as no arena being set.
					if(main.ActiveArena == null || main.ActiveArena.equalsIgnoreCase(".yml") || main.ActiveArena.equalsIgnoreCase("")){
						player.sendMessage(ChatColor.RED+"No Active Arena!");
						player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_HURT, 1, 1);
						// Effects just applied and the kit items are removed, and the menu item is
						// put back in its configured slot so the player can reopen the menu.
						for (PotionEffect effect : player.getActivePotionEffects())
							player.removePotionEffect(effect.getType()); 
						player.getInventory().clear();
						player.getInventory().setItem(main.getConfig().getInt("MenuIconSlot"), main.helper.NameItem(Material.getMaterial(main.getConfig().getString("MenuIconItem")), ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuItemName")), 1, 0, null));
					}
					else{
						File Spawnsf = new File("plugins/Supreme_Kitpvp/Spawns/"+main.ActiveArena);
						YamlConfiguration Spawnsyc = YamlConfiguration.loadConfiguration(Spawnsf);
						boolean SpawnIsThere = false;
						// At least one complete spawn in an enabled world is required; a slot missing
						// from the file counts as empty
						for(int k=1; k<17; k++){
							// Example: a slot passes when Spawn3X, Spawn3Y and Spawn3Z are all
							// non-empty and Spawn3World equals, ignoring case, a name in the
							// enabled list.
							String CheckX = (Spawnsyc.getString("Spawn"+k+"X", ""));
							String CheckY = (Spawnsyc.getString("Spawn"+k+"Y", ""));
							String CheckZ = (Spawnsyc.getString("Spawn"+k+"Z", ""));
							String CheckWorld = (Spawnsyc.getString("Spawn"+k+"World", ""));
							boolean SpawnWorldIsEnabled = false;
							if(main.PublicEnabledWorlds != null){
								for(int c=0; c<main.PublicEnabledWorlds.size(); c++){
									if(CheckWorld.equalsIgnoreCase(main.PublicEnabledWorlds.get(c))){
										SpawnWorldIsEnabled = true;
									}
								}
							}
							// One passing slot is enough; the loop does not stop at it.
							if(CheckX.length()>=1 && CheckY.length()>=1 && CheckZ.length()>=1 && SpawnWorldIsEnabled){
								SpawnIsThere = true;
							}
						}
						if(SpawnIsThere){
							randomSpawn(player);
							// Health and food are restored only when HealPlayerWhenTheyEnterArena
							// is true.
							if(main.getConfig().getBoolean("HealPlayerWhenTheyEnterArena")){
							player.setHealth(player.getMaxHealth());
							}
							if(main.getConfig().getBoolean("HealPlayerWhenTheyEnterArena")){
							player.setFoodLevel(20);
							}
							player.playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
							File Playerf = new File("plugins/Supreme_Kitpvp/Players/"+player.getName()+".yml");
							// InPvp is written only to a player file that already exists; none is
							// created here.
							if(Playerf.exists()){
							YamlConfiguration Playeryc = YamlConfiguration.loadConfiguration(Playerf);
							Playeryc.set("InPvp", true);
							try {
						        Playeryc.save(Playerf);
						    } catch (IOException e1) {
						        e1.printStackTrace();
						    }
							}
						}
						if(!SpawnIsThere){
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("NoSpawnLocations")));
							player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_HURT, 1, 1);
							for (PotionEffect effect : player.getActivePotionEffects())
								player.removePotionEffect(effect.getType()); 
							player.getInventory().clear();
							player.getInventory().setItem(main.getConfig().getInt("MenuIconSlot"), main.helper.NameItem(Material.getMaterial(main.getConfig().getString("MenuIconItem")), ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("MenuItemName")), 1, 0, null));
						}
					}
					// Every matched unlocked kit cancels the click, whichever arena outcome ran.
					event.setCancelled(true);
				}
			}
			// The barrier leads back to the main menu; every other item is cancelled too, so
			// nothing in the kits menu can be taken.
			if(item.getType() == Material.BARRIER){
				Inventory Menu = main.helper.menu.openInventory(player);
				player.closeInventory();
				player.openInventory(Menu);
				event.setCancelled(true);
				player.playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			}
			else{
				event.setCancelled(true);
			}
		}
		else if(inv.getName().equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("ShopGuiName")))){
			for(int j=1; j<18; j++){
				// Ability j costs j*250; for example, ability 4 is labelled "$1000 Purchasable!"
				// and costs 1000.
				if(item.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.YELLOW+"Special Ability: "+j+" | $"+(j*250)+" Purchasable!")){
					// The balance is checked before the withdrawal, so a player who cannot pay is
					// only sent the hurt sound and is not charged.
					if(main.econ.getBalance(player.getName()) >= (j*250)){
						main.econ.withdrawPlayer(player.getName(), (j*250));
						File f = new File("plugins/Supreme_Kitpvp/Players/"+player.getName()+".yml");
				        YamlConfiguration yc = YamlConfiguration.loadConfiguration(f);
				        try {
				            yc.save(f);
				        } catch (IOException e) {
				            e.printStackTrace();
				        }
				        // Setting the flag to 1 is what the kit branch checks before it grants
				        // this ability.
				        yc.set("Special Ability "+j, 1);
				        try {
				            yc.save(f);
				        } catch (IOException e) {
				            e.printStackTrace();
				        }
				        InventoryView Openinv = player.getOpenInventory();
				        ItemStack UnlockedAbility = main.helper.NameItem(Material.WOOL, ChatColor.GREEN+"Special Ability: "+j+" | Purchased", 1, 5, null);
				        // Slot j in the open view is replaced by a green "Purchased" wool item
				        // with data value 5. Its name no longer matches the yellow purchasable
				        // text, so clicking it again charges nothing.
				        Openinv.setItem(j, UnlockedAbility);
				        player.playSound(player.getLocation(), Sound.ENTITY_FIREWORK_BLAST, 1, 1);
				        player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES , 2004);
					}
					else{
					player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_HURT, 1, 1);
					}
					event.setCancelled(true);
				}
			}
			// As in the kits menu, the barrier reopens the main menu and any other click is
			// cancelled.
			if(item.getType() == Material.BARRIER){
				Inventory Menu = main.helper.menu.openInventory(player);
				player.closeInventory();
				player.openInventory(Menu);
				event.setCancelled(true);
				player.playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			}
			else{
				event.setCancelled(true);
			}
		}
		}
		catch(Exception e){
			// Any exception raised while handling the click ends here, and the click is cancelled.
			e.printStackTrace();
			event.setCancelled(true);
		}
	}
	/**
	 * Teleports the player to a randomly chosen spawn slot of the active arena's spawn file. When
	 * the chosen slot lacks a coordinate it calls itself again, so it returns only after drawing a
	 * slot with X, Y and Z set; callers check first that such a slot exists.
	 */
	public void randomSpawn(Player player){
		// The arena file is reloaded on every call, including each new draw.
		File Spawnsf = new File("plugins/Supreme_Kitpvp/Spawns/"+main.ActiveArena);
		YamlConfiguration Spawnsyc = YamlConfiguration.loadConfiguration(Spawnsf);
		double spawnX=0, spawnY=0, spawnZ=0;
		String spawnXString="", spawnYString="", spawnZString="", spawnWorld="";
		try {
			Random r = new Random();
			// nextInt(16) gives 0 to 15, so the slot ranges from 1 to 16, the same slots the
			// caller's check loop scans.
			int SpawnLocationId = r.nextInt(16) + 1;
			spawnXString=(Spawnsyc.getString("Spawn"+SpawnLocationId+"X", ""));
			spawnYString=(Spawnsyc.getString("Spawn"+SpawnLocationId+"Y", ""));
			spawnZString=(Spawnsyc.getString("Spawn"+SpawnLocationId+"Z", ""));
			spawnWorld=(Spawnsyc.getString("Spawn"+SpawnLocationId+"World", ""));
			// As with the world spawn, the string check keeps an absent key from being read as
			// coordinate 0.
			if(spawnXString.length()>=1){
			spawnX=(Spawnsyc.getDouble("Spawn"+SpawnLocationId+"X"));
			}
			if(spawnYString.length()>=1){
			spawnY=(Spawnsyc.getDouble("Spawn"+SpawnLocationId+"Y"));
			}
			if(spawnZString.length()>=1){
			spawnZ=(Spawnsyc.getDouble("Spawn"+SpawnLocationId+"Z"));
			}
		} 
		catch(Exception e){}
		if(spawnXString.length()>=1 && spawnYString.length()>=1 && spawnZString.length()>=1){
			Location l = null;
			// A slot with a world name uses that server world; a slot without one falls back to
			// the player's current world.
			if(spawnWorld.length()>=1){
				l = new Location(main.getServer().getWorld(spawnWorld), spawnX, spawnY, spawnZ);
			}
			else{
				l = new Location(player.getWorld(), spawnX, spawnY, spawnZ);
			}
			if(l != null){
				player.teleport(l);
			}
		}
		else{
			// Picked slot is not set, try another one
			randomSpawn(player);
		}
	}

}
