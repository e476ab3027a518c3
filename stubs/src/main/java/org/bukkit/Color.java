// Server stand-in.
package org.bukkit;

public class Color {
	private final int rgb;
	private Color(int rgb) { this.rgb = rgb; }
	/**
	 * No 0–255 range check, unlike Bukkit, which throws.
	 */
	public static Color fromRGB(int red, int green, int blue) { return new Color(red << 16 | green << 8 | blue); }
	public String toString() { return String.format("#%06X", rgb); }
}
