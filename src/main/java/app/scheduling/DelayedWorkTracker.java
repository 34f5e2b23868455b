package app.scheduling;

import androidx.work.Logger;

import java.util.HashMap;

import app.compat2.ComponentAdapter;

public final class DelayedWorkTracker {
    public static final int IDLE_DELAY = 0;

    public final GreedyScheduler scheduler;
    public final ComponentAdapter dispatcher;
    /**
     * Maps a work spec id to the runnable currently posted for it, so a reschedule or cancel can
     * remove that runnable from the handler.
     */
    public final HashMap pendingRunnables;

    static {
        Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public DelayedWorkTracker(GreedyScheduler scheduler, ComponentAdapter dispatcher) {
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
        this.pendingRunnables = new HashMap();
    }
}
