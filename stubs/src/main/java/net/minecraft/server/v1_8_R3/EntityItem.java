// Server stand-in.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class EntityItem {
	public int pickupDelay;
	private final Item item;
	public EntityItem(CraftWorld world, double x, double y, double z, ItemStack stack) { item = new Item(stack); item.location = new Location(world, x, y, z); }
	/**
	 * Always true here, while the server first checks and merges the two stacks.
	 */
	public boolean a(EntityItem other) { return true; }
	public Item getBukkitEntity() { return item; }
}
