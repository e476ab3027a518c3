// Server stand-in.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
	/**
	 * The same stack, not a copy.
	 */
	public static ItemStack asNMSCopy(ItemStack stack) { return stack; }
}
