package app.scheduling;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.f_2;
import androidx.work.Configuration;
import androidx.work.Logger;

import com.android.customization.model.color.TaskExecutor;

import app.compat2.ComponentAdapter;
import app.themes.SchedulerConfig;
import app.work.constraints.ConstraintsListener;
import app.work.constraints.ConstraintsTracker;
import app.work.core.ExecutionListener;
import app.work.core.Processor;
import app.work.core.Scheduler;
import app.work.model.WorkSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Starts work in process: specs without constraints start at once, specs due later are posted to a
 * handler, and constrained specs are handed to the constraints tracker.
 */
public final class GreedyScheduler implements Scheduler, ConstraintsListener, ExecutionListener {
    public Boolean allowed;
    public final Context context;
    public final DelayedWorkTracker delayedTracker;
    public final HashSet constrainedWorkSpecs = new HashSet();
    public final Object lock;
    public boolean registered;
    public final ConstraintsTracker constraintsTracker;
    public final Processor processor;

    static {
        Logger.tagWithPrefix("GreedyScheduler");
    }

    public GreedyScheduler(Context context, Configuration configuration, TaskExecutor taskExecutor, Processor processor) {
        this.context = context;
        this.processor = processor;
        this.constraintsTracker = new ConstraintsTracker(context, taskExecutor, this);
        this.delayedTracker = new DelayedWorkTracker(this, configuration.e);
        this.lock = new Object();
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final void b(String workSpecId, boolean needsReschedule) {
        // The same lock guards the additions in f, so removal and tracker updates never interleave
        // with them.
        synchronized (this.lock) {
            Iterator iterator = this.constrainedWorkSpecs.iterator();
            while (iterator.hasNext()) {
                WorkSpec workSpec = (WorkSpec) iterator.next();
                if (workSpec.id.equals(workSpecId)) {
                    Logger.get().a();
                    this.constrainedWorkSpecs.remove(workSpec);
                    // The tracker gets the whole remaining set. The break is required because the
                    // set was changed while iterating, and another next() call would throw.
                    this.constraintsTracker.replace(this.constrainedWorkSpecs);
                    break;
                }
            }
        }
    }

    @Override
    public final void c(String workSpecId) {
        // Null means the enabled check has not run yet. The result is cached, so the check runs
        // once per scheduler.
        Boolean bool = this.allowed;
        Processor processor = this.processor;
        if (bool == null) {
            Configuration configuration = processor.configuration;
            this.allowed = SchedulerConfig.isSchedulerEnabled(this.context, configuration);
        }
        if (!this.allowed.booleanValue()) {
            Logger.get().d();
            return;
        }
        // Registers as a processor listener only once, whichever entry point runs first.
        if (!this.registered) {
            processor.listenerRegistry.addListener(this);
            this.registered = true;
        }
        Logger.get().a();
        DelayedWorkTracker delayedWorkTracker = this.delayedTracker;
        if (delayedWorkTracker != null) {
            // Drops any pending delayed start so it cannot fire after the cancel.
            Runnable runnable = (Runnable) delayedWorkTracker.pendingRunnables.remove(workSpecId);
            if (runnable != null) {
                ((Handler) delayedWorkTracker.dispatcher.target).removeCallbacks(runnable);
            }
        }
        processor.stopWork(workSpecId);
    }

    @Override
    public final void d(ArrayList stoppedWorkSpecIds) {
        Iterator iterator = stoppedWorkSpecIds.iterator();
        while (iterator.hasNext()) {
            String workSpecId = (String) iterator.next();
            Logger.get().a();
            this.processor.stopWork(workSpecId);
        }
    }

    @Override
    public final void e(List prerequisiteIds) {
        // The caller must pass an ArrayList, or this cast throws.
        Iterator it = ((ArrayList) prerequisiteIds).iterator();
        while (it.hasNext()) {
            String workSpecId = (String) it.next();
            Logger.get().a();
            this.processor.startWork(workSpecId, null);
        }
    }

    @Override
    public final void f(WorkSpec... workSpecs) {
        if (this.allowed == null) {
            Configuration configuration = this.processor.configuration;
            this.allowed = SchedulerConfig.isSchedulerEnabled(this.context, configuration);
        }
        if (!this.allowed.booleanValue()) {
            Logger.get().d();
            return;
        }
        if (!this.registered) {
            this.processor.listenerRegistry.addListener(this);
            this.registered = true;
        }
        HashSet constrainedSpecs = new HashSet();
        HashSet ready = new HashSet();
        for (WorkSpec spec : workSpecs) {
            // Specs due in the future are posted to the handler; due specs start now or go to the
            // tracker.
            long specTimeline = spec.nextRunTime();
            long requestedTime = System.currentTimeMillis();
            // Only specs in state 1 are scheduled here; all others are skipped.
            if (spec.state == 1) {
                if (requestedTime < specTimeline) {
                    DelayedWorkTracker delayedWorkTracker = this.delayedTracker;
                    if (delayedWorkTracker != null) {
                        HashMap pendingRunnables = delayedWorkTracker.pendingRunnables;
                        // Removing and unposting the previous runnable keeps at most one pending
                        // start per spec id.
                        Runnable oldRunnable = (Runnable)pendingRunnables.remove(spec.id);
                        ComponentAdapter dispatcher = delayedWorkTracker.dispatcher;
                        if (oldRunnable != null) {
                            ((Handler)dispatcher.target).removeCallbacks(oldRunnable);
                        }
                        f_2 newRunnable = new f_2(14,delayedWorkTracker,spec);
                        pendingRunnables.put(spec.id, newRunnable);
                        long currentTime = System.currentTimeMillis();
                        ((Handler)dispatcher.target).postDelayed(newRunnable, spec.nextRunTime() - currentTime);
                    }
                } else {
                    if (spec.hasConstraints()) {
                        int sdk = Build.VERSION.SDK_INT;
                        // From API 23, specs that need device idle are only logged and never
                        // tracked here.
                        if (sdk >= 23 && spec.constraints.requiresDeviceIdle) {
                            Logger logger = Logger.get();
                            spec.toString();
                            logger.a();
                        } else {
                            // From API 24, specs with content URI triggers are also only logged.
                            // Everything else is tracked.
                            if (sdk < 24 || spec.constraints.contentUriTriggers.triggers.size() <= 0) {
                                constrainedSpecs.add(spec);
                                ready.add(spec.id);
                            } else {
                                Logger logger = Logger.get();
                                spec.toString();
                                logger.a();
                            }
                        }
                    } else {
                        Logger.get().a();
                        this.processor.startWork(spec.id, null);
                    }
                }
            }
        }
        synchronized (this.lock) {
            // With nothing new, the tracker is left untouched. Otherwise it is replaced with the
            // full merged set, not just the new specs.
            if (!constrainedSpecs.isEmpty()) {
                Logger logger = Logger.get();
                TextUtils.join(",", ready);
                logger.a();
                this.constrainedWorkSpecs.addAll(constrainedSpecs);
                this.constraintsTracker.replace(this.constrainedWorkSpecs);
            }
        }
    }
}
