package app.work.commands;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

/**
 * Intents that start the {@link SystemAlarmService} on a work spec.
 */
public final class AlarmIntents
{
    private AlarmIntents()
    {
    }

    /** Asks the service to schedule the work spec with this id. */
    public static Intent create(Context context, String workSpecId)
    {
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_SCHEDULE_WORK");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        return intent;
    }
}
