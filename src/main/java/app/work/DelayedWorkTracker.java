/*
 * Holds the state GreedyScheduler uses for work that must wait: the scheduler, a holder whose
 * handler runs posted tasks, and a map from work id to the runnable posted for it. The scheduler
 * adds to the map when it schedules and removes from it when it schedules or cancels.
 */
package app.work;

import androidx.work.Logger;

import app.ui.holder.MultiTypeHolder;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int defaultValue = 0;
    public final GreedyScheduler scheduler;
    public final MultiTypeHolder handlerWrapper;
    /**
     * Keys are work-spec ids, with at most one runnable per id, because schedule removes the old
     * entry before putting a new one.
     */
    public final HashMap scheduledRunnables;

    static {
        Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public DelayedWorkTracker(GreedyScheduler greedyScheduler, MultiTypeHolder multiTypeHolder) {
        this.scheduler = greedyScheduler;
        this.handlerWrapper = multiTypeHolder;
        this.scheduledRunnables = new HashMap<>();
    }
}
