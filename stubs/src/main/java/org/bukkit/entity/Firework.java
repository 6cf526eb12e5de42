// Stand-in for the Bukkit server API (not the real one): only the members the plugins call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {
    private final Location location;
    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    /** A copy, as on Bukkit: changes count only once they are set back. */
    public FireworkMeta getFireworkMeta() {
        return meta.copy();
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = meta.copy();
        System.out.println("[Firework] at " + location + " effects " + meta.getEffects() + " power " + meta.getPower());
    }
}
