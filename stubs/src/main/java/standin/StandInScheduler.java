// Stand-in for the game server's scheduler, which runs plug-in tasks on the main thread each tick.
package standin;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInScheduler implements BukkitScheduler {
    private static final class Task {
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    /** Scheduled tasks by id, in the order they were scheduled. */
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int nextId = 1;
    private long currentTick;

    /**
     * A task never runs inside this call: a delay below 1 runs it on the next tick, and a period
     * below 1 repeats it every tick.
     */
    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        int id = nextId++;
        tasks.put(id, new Task(task, currentTick + Math.max(delay, 1), Math.max(period, 1)));
        return id;
    }

    /** An unknown or finished id does nothing. */
    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /**
     * Runs one tick: each task that is due, unless a task before it in this tick cancelled it.
     * Tasks scheduled during the tick first run on a later one.
     */
    public void tick() {
        currentTick++;
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (task.nextRun <= currentTick && tasks.containsKey(entry.getKey())) {
                task.nextRun = currentTick + task.period;
                task.runnable.run();
            }
        }
    }

    public long getCurrentTick() {
        return currentTick;
    }

    /** True when no task is left to run. */
    public boolean isIdle() {
        return tasks.isEmpty();
    }
}
