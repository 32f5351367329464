// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/** Listeners of EntityDeathEvent hear it too. */
public class PlayerDeathEvent extends EntityDeathEvent {
	private String deathMessage;
	private boolean keepInventory;
	private boolean keepLevel;

	public PlayerDeathEvent(Player player, int droppedExp, String deathMessage) {
		super(player, droppedExp);
		this.deathMessage = deathMessage;
	}

	@Override
	public Player getEntity() {
		return (Player) super.getEntity();
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}

	public boolean getKeepInventory() {
		return keepInventory;
	}

	public void setKeepInventory(boolean keepInventory) {
		this.keepInventory = keepInventory;
	}

	public boolean getKeepLevel() {
		return keepLevel;
	}

	public void setKeepLevel(boolean keepLevel) {
		this.keepLevel = keepLevel;
	}
}
