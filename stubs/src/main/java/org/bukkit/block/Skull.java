// Server stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * A block here; Bukkit's Skull is a block-state interface.
 */
public class Skull extends Block {
	private final Location location;
	private final String owner;
	public Skull(Location at, String owner) { super(Material.SKULL); location = at; this.owner = owner; }
	public String getOwner() { return owner; }
	public Location getLocation() { return location.clone(); }
}
