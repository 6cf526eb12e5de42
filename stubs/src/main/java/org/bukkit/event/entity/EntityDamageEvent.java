// Stand-in for the Bukkit server API (not the real one): only the members the plugins call.
package org.bukkit.event.entity;

public class EntityDamageEvent {
    public enum DamageCause {
        BLOCK_EXPLOSION, CONTACT, CUSTOM, DROWNING, ENTITY_ATTACK, ENTITY_EXPLOSION, FALL, FALLING_BLOCK,
        FIRE, FIRE_TICK, LAVA, LIGHTNING, MAGIC, MELTING, POISON, PROJECTILE, STARVATION, SUFFOCATION,
        SUICIDE, THORNS, VOID, WITHER
    }

    private final DamageCause cause;

    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }
}
