// Server stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {
	public Location location;
	private String customName;
	public Location getLocation() { return location.clone(); }
	/**
	 * Velocity and metadata are dropped, unlike Bukkit, which keeps them.
	 */
	public void setVelocity(Vector velocity) { }
	public void setCustomName(String name) { customName = name; }
	public void setMetadata(String key, FixedMetadataValue value) { }
	public void remove() { location.getWorld().remove(this); }
	String about() { return ""; }
	public String toString() { return getClass().getSimpleName() + about() + (customName == null ? "" : " named " + customName) + " at " + location; }
}
