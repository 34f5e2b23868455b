package androidx.recyclerview.widget;

import androidx.work.impl.model.WorkSpec;

import app.scheduling.DelayedWorkTracker;

/**
 * The app's own multiplexed Runnable (it sits in this library package); kind picks the job.
 * 14: a work spec that DelayedWorkTracker held back is now due and goes to its scheduler.
 */
public final class DelayedWorkRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DelayedWorkRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                ((DelayedWorkTracker) target).scheduler.schedule((WorkSpec) arg);
                break;
        }
    }
}
