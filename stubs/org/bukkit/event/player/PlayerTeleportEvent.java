// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Fired before the player moves, so the player still stands at the place it comes from. */
public class PlayerTeleportEvent extends PlayerEvent {
	private final Location from;
	private final Location to;

	public PlayerTeleportEvent(Player player, Location from, Location to) {
		super(player);
		this.from = from;
		this.to = to;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}
}
