// Server stand-in.
package org.bukkit.util;

public class Vector {
	/**
	 * The components are discarded.
	 */
	public Vector(double x, double y, double z) { }
}
