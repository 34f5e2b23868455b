/*
 * Turns scheduling and cancellation requests into intents for SystemAlarmService. schedule()
 * starts the service once per work spec, using an intent from AlarmIntents.create, and cancel()
 * sends an ACTION_STOP_WORK intent carrying the spec id. Only the application context is held;
 * nothing is tracked between calls.
 */
package app.work.commands;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;

/**
 * Class capable of scheduling {@link WorkSpec}s backed by the
 * {@link SystemAlarmService}
 */
public final class AlarmScheduler implements Scheduler
{
    private static final String TAG = Logger.tagWithPrefix("SystemAlarmScheduler");

    public final Context context;

    public AlarmScheduler(Context context)
    {
        // The application context is kept so the scheduler never holds a shorter-lived context
        // such as an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean hasLimitedSchedulingSlots()
    {
        // Reports that this scheduler can take only a limited number of work specs at once.
        return true;
    }

    @Override
    public void cancel(String workSpecId)
    {
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_STOP_WORK");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        context.startService(intent);
    }

    @Override
    public void schedule(WorkSpec... workSpecs)
    {
        for (WorkSpec workSpec : workSpecs)
        {
            String workSpecId = workSpec.id;
            Logger.get().debug(TAG, "Scheduling work with workSpecId " + workSpecId);
            Intent intent = AlarmIntents.create(context, workSpecId);
            context.startService(intent);
        }
    }
}
