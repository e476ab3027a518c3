// Server stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Only five of Bukkit's many materials exist in this stub.
	 */
	SKULL, SKULL_ITEM, DIAMOND, EMERALD, GOLD_INGOT;

	public static Material getMaterial(String name) {
		for (Material m : values()) if (m.name().equals(name)) return m;
		return null;
	}
}
