// Server stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();
	/**
	 * Returns the live meta, not a copy as Bukkit does.
	 */
	public FireworkMeta getFireworkMeta() { return meta; }
	public void setFireworkMeta(FireworkMeta meta) { this.meta = meta; }
	public void detonate() { Bukkit.print("firework bursts " + meta + " at " + location); remove(); }
}
