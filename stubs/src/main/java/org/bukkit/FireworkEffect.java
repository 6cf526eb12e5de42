// Stand-in for the Bukkit server API (not the real one): only the members the plugins call.
package org.bukkit;

public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private final Type type;
    private final Color color;

    private FireworkEffect(Type type, Color color) {
        this.type = type;
        this.color = color;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " " + color;
    }

    public static final class Builder {
        private Type type = Type.BALL;
        private Color color;

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withColor(Color color) {
            // Each call replaces the one color here, whereas Bukkit's builder adds every color to
            // a list.
            this.color = color;
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(type, color);
        }
    }
}
