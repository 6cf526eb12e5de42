// Stand-in for the Bukkit server API (not the real one): only the members the plugins call.
package org.bukkit;

public final class Color {
    public static final Color RED = new Color("RED");

    private final String name;

    private Color(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
