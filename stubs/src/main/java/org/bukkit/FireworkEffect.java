// Server stand-in.
package org.bukkit;

public class FireworkEffect {
	public enum Type { BALL }
	Type type;
	Color color, fade;
	public static Builder builder() { return new Builder(); }
	public String toString() { return type + " " + color + " fading to " + fade; }

	public static class Builder extends FireworkEffect {
		/**
		 * Flicker and trail are ignored, unlike Bukkit's builder, which records them.
		 */
		public Builder flicker(boolean flicker) { return this; }
		public Builder trail(boolean trail) { return this; }
		public Builder with(Type type) { this.type = type; return this; }
		public Builder withColor(Color color) { this.color = color; return this; }
		public Builder withFade(Color fade) { this.fade = fade; return this; }
		public FireworkEffect build() { return this; }
	}
}
