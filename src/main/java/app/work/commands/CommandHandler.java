package app.work.commands;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

/** Handles one alarm command of a CommandProcessor by handing it to WorkManager's SystemAlarmService. */
public final class CommandHandler {
    private final Context context;

    public CommandHandler(Context context) {
        this.context = context;
    }

    public void handleIntent(Intent intent, int startId, CommandProcessor processor) {
        context.startService(new Intent(intent).setClass(context, SystemAlarmService.class));
    }

    /** Commands are handed on at once, so none is left waiting here. */
    public boolean hasPendingCommands() {
        return false;
    }
}
