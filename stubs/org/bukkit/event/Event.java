// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.event;

/** The events a listener may cancel keep that here; the server reads it after the listeners ran. */
public abstract class Event {
	/**
	 * Any event can be cancelled here; in Bukkit, only Cancellable events can.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
