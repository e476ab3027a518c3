// Server stand-in.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.World;

import net.minecraft.server.v1_8_R3.EntityItem;

public class CraftWorld extends World {
	/**
	 * Returns itself, not a separate server world.
	 */
	public CraftWorld getHandle() { return this; }
	public void addEntity(EntityItem item) { add(item.getBukkitEntity(), item.getBukkitEntity().location); }
}
