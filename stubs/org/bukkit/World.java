// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Every world of the stand-in spawns its players at 0 64 0. */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	/** Nothing is shown: the stand-in draws no effects. */
	public void playEffect(Location location, Effect effect, int data) {
	}
}
