package app.work.commands;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import app.dispatch.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of alarm commands: added commands are handled one at a time on the background
 * executor (TaskRunnable kind 1), and each finished one is dequeued on the main thread
 * (ActionRunnable kind 0), which tells alarmService once nothing is left.
 */
public final class CommandProcessor {
    public static final String TAG = Logger.tagWithPrefix("SystemAlarmDispatcher");

    public final Context context;
    public final List<Intent> commandQueue = new ArrayList<>();
    public Intent currentCommand;
    public final CommandHandler commandHandler;
    public final WorkTaskExecutor colorConfig;
    public final SystemAlarmService alarmService;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommandProcessor(Context context, SystemAlarmService alarmService) {
        this.context = context.getApplicationContext();
        this.alarmService = alarmService;
        this.commandHandler = new CommandHandler(this.context);
        this.colorConfig = new WorkTaskExecutor();
    }

    /** Queues intent under startId; the queue starts on the first command. Main thread only. */
    public boolean addCommand(int startId, Intent intent) {
        prepare();
        if (intent.getAction() == null || intent.getAction().isEmpty()) {
            Logger.get().warning(TAG, "Unknown command. Ignoring");
            return false;
        }
        intent.putExtra("KEY_START_ID", startId);
        synchronized (commandQueue) {
            boolean wasEmpty = commandQueue.isEmpty();
            commandQueue.add(intent);
            if (wasEmpty) {
                processNext();
            }
        }
        return true;
    }

    /** Handles the head of the queue on the background executor. */
    public void processNext() {
        prepare();
        colorConfig.serialExecutor.execute(new TaskRunnable(this, 1));
    }

    /** Runs action on the main thread. */
    public void postAction(Runnable action) {
        mainHandler.post(action);
    }

    /** Checks that the caller is on the main thread. */
    public void prepare() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Needs to be invoked on the main thread.");
        }
    }
}
