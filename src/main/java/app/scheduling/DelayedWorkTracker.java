/*
 * Holds the state GreedyScheduler needs for work whose run time is still in the future. It keeps
 * the runnable scheduler that posts delayed tasks, plus a map from work spec id to the pending
 * runnable, which GreedyScheduler reads and replaces directly.
 */
package app.scheduling;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int IDLE_DELAY = 0;

    public final GreedyScheduler scheduler;
    public final RunnableScheduler dispatcher;
    public final HashMap pendingRunnables;

    static {
        Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public DelayedWorkTracker(GreedyScheduler scheduler, RunnableScheduler dispatcher) {
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
        this.pendingRunnables = new HashMap();
    }
}
