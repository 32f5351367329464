// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit;

public enum Sound {
	ENTITY_BLAZE_HURT, ENTITY_CHICKEN_EGG, ENTITY_FIREWORK_BLAST
}
