// Stand-in for the Bukkit server API (not the real one): only the members the plugins call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private int lastId;

    private static final class Task {
        final JavaPlugin plugin;
        final Runnable run;
        final long period;
        long next;

        Task(JavaPlugin plugin, Runnable run, long next, long period) {
            this.plugin = plugin;
            this.run = run;
            this.next = next;
            this.period = Math.max(period, 1);
        }
    }

    /** The task runs first after delay ticks, then every period ticks. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, tick + delay, period));
        return ++lastId;
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(t -> t.plugin == plugin);
    }

    /** One server tick; there are 20 a second. */
    public void tick() {
        tick++;
        for (Task t : new ArrayList<>(tasks)) {
            if (tasks.contains(t) && t.next <= tick) {
                t.next += t.period;
                t.run.run();
            }
        }
    }
}
