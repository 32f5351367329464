// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private boolean op;
	private final Set<String> permissions = new HashSet<String>();
	private int level;
	private float exp;
	private double health = 20;
	private int foodLevel = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private Player killer;

	public Player(Server server, String name, Location location) {
		super(EntityType.PLAYER, location);
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Ops hold every permission, as the permissions the plug-in asks for default to ops. */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Any value is accepted here; Bukkit throws IllegalArgumentException for health below 0 or
	 * above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		// Always 20 here, unlike Bukkit, where a player's maximum health can be changed.
		return 20;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	/** A copy, so effects can be removed while it is walked. */
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The stand-in's players always hold hotbar slot 0. */
	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	/**
	 * Does nothing here; Bukkit resends the inventory to the player's client.
	 */
	public void updateInventory() {
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** Its top inventory is null while no inventory is open. */
	public InventoryView getOpenInventory() {
		// Bukkit instead gives the player's own crafting view, whose top inventory is never null.
		return new InventoryView(openInventory);
	}

	/** Nothing is heard: the stand-in plays no sounds. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	/** Fires the teleport event first, as the server does, and moves only if it was not cancelled. */
	public boolean teleport(Location to) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, location, to);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		location = to;
		return true;
	}

	/** Back to life at a place, with full health and food, as after a death. */
	public void respawn(Location at) {
		location = at;
		health = getMaxHealth();
		foodLevel = 20;
		effects.clear();
	}
}
