// Server stand-in.
package org.bukkit.entity;

public enum EntityType {
	/**
	 * Only ARMOR_STAND exists here.
	 */
	ARMOR_STAND(ArmorStand.class);

	public final Class<? extends Entity> type;
	EntityType(Class<? extends Entity> type) { this.type = type; }
}
