/*
 * Schedules WorkManager work inside the app's default process. schedule sorts enqueued specs three
 * ways: those due later get a delayed runnable through DelayedWorkTracker, due specs without
 * constraints start at once, and due specs with constraints join a shared set watched by
 * WorkConstraintsTracker. That tracker's callbacks then start or stop the watched work. onExecuted
 * drops finished specs from the set, and cancel removes any pending delayed runnable before
 * stopping work. The process check and the execution listener registration both happen lazily, on
 * the first schedule or cancel call.
 */
package app.scheduling;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.DelayedWorkRunnable;
import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.WorkInfo;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.ProcessUtils;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class GreedyScheduler implements Scheduler, WorkConstraintsCallback, ExecutionListener {
    /**
     * Whether this is the default process; null until first computed, then cached for later calls.
     */
    public Boolean allowed;
    public final Context context;
    public final DelayedWorkTracker delayedTracker;
    /**
     * Specs currently watched by the constraints tracker; every change is made under lock and
     * followed by replace with the whole set.
     */
    public final HashSet constrainedWorkSpecs = new HashSet();
    public final Object lock;
    /**
     * Set once the execution listener is added, so repeated schedule or cancel calls do not
     * register it again.
     */
    public boolean registered;
    public final WorkConstraintsTracker constraintsTracker;
    public final WorkManagerImpl processor;
    static final String TAG;

    static {
        TAG = Logger.tagWithPrefix("GreedyScheduler");
    }

    public GreedyScheduler(Context context, Configuration configuration, TaskExecutor taskExecutor, WorkManagerImpl processor) {
        this.context = context;
        this.processor = processor;
        this.constraintsTracker = new WorkConstraintsTracker(context, taskExecutor, this);
        this.delayedTracker = new DelayedWorkTracker(this, configuration.getRunnableScheduler());
        this.lock = new Object();
    }

    @Override
    public final boolean hasLimitedSchedulingSlots() {
        return false;
    }

    @Override
    public final void onExecuted(String workSpecId, boolean needsReschedule) {
        // The same lock guards the additions in schedule, so removal and tracker updates never
        // interleave with them.
        synchronized (this.lock) {
            // The loop breaks right after remove, because continuing an iterator over a HashSet
            // changed by remove would throw ConcurrentModificationException. The tracker is then
            // given the remaining set.
            Iterator iterator = this.constrainedWorkSpecs.iterator();
            while (iterator.hasNext()) {
                WorkSpec workSpec = (WorkSpec) iterator.next();
                if (workSpec.id.equals(workSpecId)) {
                    Logger.get().debug(TAG, "Stopping tracking for " + workSpecId);
                    this.constrainedWorkSpecs.remove(workSpec);
                    this.constraintsTracker.replace(this.constrainedWorkSpecs);
                    break;
                }
            }
        }
    }

    @Override
    public final void cancel(String workSpecId) {
        Boolean bool = this.allowed;
        WorkManagerImpl processor = this.processor;
        // The process check runs on first use; in any non-default process, cancel does nothing
        // further.
        if (bool == null) {
            Configuration configuration = processor.getConfiguration();
            this.allowed = ProcessUtils.isDefaultProcess(this.context, configuration);
        }
        if (!this.allowed.booleanValue()) {
            Logger.get().info(TAG, "Ignoring cancel request in a secondary process");
            return;
        }
        if (!this.registered) {
            processor.getProcessor().addExecutionListener(this);
            this.registered = true;
        }
        Logger.get().debug(TAG, "Cancelling work ID " + workSpecId);
        DelayedWorkTracker delayedWorkTracker = this.delayedTracker;
        // A spec still waiting out its delay has its runnable removed from the map and withdrawn
        // from the dispatcher, so it cannot fire after the cancel.
        if (delayedWorkTracker != null) {
            Runnable runnable = (Runnable) delayedWorkTracker.pendingRunnables.remove(workSpecId);
            if (runnable != null) {
                delayedWorkTracker.dispatcher.cancel(runnable);
            }
        }
        processor.stopWork(workSpecId);
    }

    @Override
    public final void onAllConstraintsNotMet(List<String> stoppedWorkSpecIds) {
        Iterator iterator = stoppedWorkSpecIds.iterator();
        while (iterator.hasNext()) {
            String workSpecId = (String) iterator.next();
            Logger.get().debug(TAG, "Constraints not met: cancelling work ID " + workSpecId);
            this.processor.stopWork(workSpecId);
        }
    }

    @Override
    public final void onAllConstraintsMet(List<String> prerequisiteIds) {
        // The list is cast, so callers must pass an ArrayList; each id is started with a null
        // second argument.
        Iterator it = ((ArrayList) prerequisiteIds).iterator();
        while (it.hasNext()) {
            String workSpecId = (String) it.next();
            Logger.get().debug(TAG, "Constraints met: scheduling work ID " + workSpecId);
            this.processor.startWork(workSpecId, null);
        }
    }

    @Override
    public final void schedule(WorkSpec... workSpecs) {
        if (this.allowed == null) {
            Configuration configuration = this.processor.getConfiguration();
            this.allowed = ProcessUtils.isDefaultProcess(this.context, configuration);
        }
        if (!this.allowed.booleanValue()) {
            Logger.get().info(TAG, "Ignoring schedule request in a secondary process");
            return;
        }
        if (!this.registered) {
            this.processor.getProcessor().addExecutionListener(this);
            this.registered = true;
        }
        HashSet constrainedSpecs = new HashSet();
        HashSet ready = new HashSet();
        for (WorkSpec spec : workSpecs) {
            long specTimeline = spec.calculateNextRunTime();
            long requestedTime = System.currentTimeMillis();
            // Only enqueued specs are scheduled here; all others are skipped.
            if (spec.state == WorkInfo.State.ENQUEUED) {
                // A spec whose next run time is still ahead is deferred. Example: for a spec due
                // 5000 ms from now, any older runnable for the same id is cancelled, and a new one
                // is posted with a delay of about 5000 ms, recomputed from a fresh clock reading.
                if (requestedTime < specTimeline) {
                    DelayedWorkTracker delayedWorkTracker = this.delayedTracker;
                    if (delayedWorkTracker != null) {
                        HashMap pendingRunnables = delayedWorkTracker.pendingRunnables;
                        Runnable oldRunnable = (Runnable)pendingRunnables.remove(spec.id);
                        RunnableScheduler dispatcher = delayedWorkTracker.dispatcher;
                        if (oldRunnable != null) {
                            dispatcher.cancel(oldRunnable);
                        }
                        DelayedWorkRunnable newRunnable = new DelayedWorkRunnable(14,delayedWorkTracker,spec);
                        pendingRunnables.put(spec.id, newRunnable);
                        long currentTime = System.currentTimeMillis();
                        dispatcher.scheduleWithDelay(spec.calculateNextRunTime() - currentTime, newRunnable);
                    }
                } else {
                    // Due now: unconstrained specs start immediately, while constrained ones are
                    // collected for tracking.
                    if (spec.hasConstraints()) {
                        int sdk = Build.VERSION.SDK_INT;
                        // Device-idle constraints on API 23 and up, and content URI triggers on
                        // API 24 and up, are not tracked here and are only logged.
                        if (sdk >= 23 && spec.constraints.requiresDeviceIdle()) {
                            Logger logger = Logger.get();
                            spec.toString();
                            logger.debug(TAG, "Ignoring " + spec + ": requires device idle");
                        } else {
                            if (sdk < 24 || spec.constraints.getContentUriTriggers().size() <= 0) {
                                constrainedSpecs.add(spec);
                                ready.add(spec.id);
                            } else {
                                Logger logger = Logger.get();
                                spec.toString();
                                logger.debug(TAG, "Ignoring " + spec + ": has content URI triggers");
                            }
                        }
                    } else {
                        Logger.get().debug(TAG, "Starting work for " + spec.id);
                        this.processor.startWork(spec.id, null);
                    }
                }
            }
        }
        // Collected specs are added under the lock, and the tracker receives the whole set, so
        // specs tracked by earlier calls stay watched; the HashSet does not add a spec twice.
        synchronized (this.lock) {
            if (!constrainedSpecs.isEmpty()) {
                Logger logger = Logger.get();
                TextUtils.join(",", ready);
                logger.debug(TAG, "Starting tracking for " + TextUtils.join(",", ready));
                this.constrainedWorkSpecs.addAll(constrainedSpecs);
                this.constraintsTracker.replace(this.constrainedWorkSpecs);
            }
        }
    }
}
