// Server stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public class ArmorStand extends Entity {
	/**
	 * Setters are ignored; only a visible name is logged.
	 */
	public void setSmall(boolean small) { }
	public void setVisible(boolean visible) { }
	public void setGravity(boolean gravity) { }
	public void setBasePlate(boolean basePlate) { }
	public void setCustomNameVisible(boolean visible) { if (visible) Bukkit.print("label shows on " + this); }
}
