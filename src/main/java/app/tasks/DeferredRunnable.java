package app.tasks;

import com.p.launcher.Launcher;
import com.weather.widget.LiuDigtalClock;

import launcherutil.LauncherTasks;

/**
 * Runs one deferred call chosen by kind and passes arg to it.
 */
public final class DeferredRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int arg;

    /**
     * Always kind 0, running launcher task arg.
     */
    public DeferredRunnable(int i, Launcher launcher) {
        kind = 0;
        this.arg = i;
        this.target = launcher;
    }

    public DeferredRunnable(int i, int i1, Object obj) {
        this.kind = i1;
        this.target = obj;
        this.arg = i;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LauncherTasks.runTask(arg, ((Launcher) target));
                break;
            }
            // Every kind other than 0 lands here (kind 1, a step of Material's SideSheetBehavior, is left
            // out: Material 1.4.0 lacks the class), so target must be a LiuDigtalClock.
            default:
                LiuDigtalClock.updateTime(((LiuDigtalClock) target), arg);
        }
    }
}
