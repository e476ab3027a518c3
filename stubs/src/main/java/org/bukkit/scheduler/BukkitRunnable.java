// Server stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Returns no task and offers no cancel.
	 */
	public void runTaskLater(JavaPlugin plugin, long ticks) { Bukkit.getScheduler().runTaskLater(plugin, this, ticks); }
}
