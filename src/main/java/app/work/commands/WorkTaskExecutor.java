package app.work.commands;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The background executor of a CommandProcessor: one thread, tasks in order. */
public final class WorkTaskExecutor {
    public final Executor serialExecutor = new SerialExecutor(Executors.newSingleThreadExecutor());
}
