/*
 * Checks that the alarm scheduler starts the system alarm service once for each scheduled work
 * spec and once for each cancel. Each start carries the matching action and the work spec id in
 * the extras.
 */
package app.work.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.model.WorkSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
    @Test
    public void eachWorkSpecAndEachCancelStartsTheAlarmService() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmScheduler scheduler = new AlarmScheduler(app);
        // Two specs are scheduled and then one id is cancelled, so three service starts are
        // expected, in call order.
        scheduler.schedule(new WorkSpec("a", "w.A"), new WorkSpec("b", "w.B"));
        scheduler.cancel("c");
        String[][] expected = {{"ACTION_SCHEDULE_WORK", "a"}, {"ACTION_SCHEDULE_WORK", "b"}, {"ACTION_STOP_WORK", "c"}};
        for (String[] e : expected) {
            // getNextStartedService takes the recorded starts off in order, oldest first, so each
            // pass checks the next one.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(SystemAlarmService.class.getName(), started.getComponent().getClassName());
            assertEquals(e[0], started.getAction());
            assertEquals(e[1], started.getStringExtra("KEY_WORKSPEC_ID"));
        }
        // A null here proves there were exactly three starts.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
