// Stand-in for the Bukkit API of a Minecraft server, not the real one: only what the plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final List<Handler> handlers = new ArrayList<Handler>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Each public method marked @EventHandler hears the events of its parameter's type. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods count here; Bukkit also registers the listener class's own
		// non-public handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** A listener that throws is reported, and the others still hear the event. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					server.print("[server] Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getSimpleName() + ": " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Calls onDisable, then the plug-in's listeners hear nothing more. */
	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		for (int i = handlers.size() - 1; i >= 0; i--) {
			if (handlers.get(i).plugin == plugin) {
				handlers.remove(i);
			}
		}
	}

	private static class Handler {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;

		Handler(JavaPlugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}
