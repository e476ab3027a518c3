// Server stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final short data;
	private ItemMeta meta;
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
	/**
	 * The amount is discarded, and the meta is shared rather than copied.
	 */
	public ItemStack(Material type, int amount, short data) { this.type = type; this.data = data; meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta(); }
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	public String toString() { return type + (data == 0 ? "" : ":" + data) + meta; }
}
