// Server stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	public final ItemStack stack;
	public Item(ItemStack stack) { this.stack = stack; }
	/**
	 * The delay is ignored here.
	 */
	public void setPickupDelay(int ticks) { }
	String about() { return " of " + stack; }
}
