// Stand-in for Bukkit's scheduler: delayed tasks run once the console's ticks reach them.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Scheduling returns no task id, unlike Bukkit, and time moves only when tick is called.
 */
public class BukkitScheduler {
	private record Task(long due, Runnable runnable) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) { tasks.add(new Task(now + delay, runnable)); }

	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			now++;
			for (Task task : new ArrayList<>(tasks)) {
				if (task.due <= now) {
					tasks.remove(task);
					task.runnable.run();
				}
			}
		}
	}
}
