// Stand-in for the Bukkit server API (not the real one): only the members the plugins call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Firework;

public class World {
    private final String name;
    /** What was spawned in this world, in order. */
    public final List<Object> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Only fireworks can be spawned here. */
    public <T> T spawn(Location location, Class<T> clazz) {
        T entity = clazz.cast(new Firework(location));
        entities.add(entity);
        return entity;
    }
}
