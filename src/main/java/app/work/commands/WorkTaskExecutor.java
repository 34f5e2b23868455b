package app.work.commands;

import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The background executor of a CommandProcessor: one thread, tasks in order (WorkManager's serial executor). */
public final class WorkTaskExecutor extends WorkManagerTaskExecutor {
    public final Executor serialExecutor = getBackgroundExecutor();

    public WorkTaskExecutor() {
        super(Executors.newSingleThreadExecutor());
    }
}
