/*
 * Opens the quick-setting guide by clicking launcher entries until one starts it, then checks both
 * paths through it. A new user sees no skip button and a single function step. Its continue
 * finishes with RESULT_OK and sets the showing pref, which is cleared on destroy. Destroy also
 * broadcasts quick_setting_destroy to the app's package. A returning user can skip, which also
 * finishes with RESULT_OK.
 */
package com.p.launcher.welcomeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingActivityTest {

    private ActivityController<QuickSettingActivity> open(boolean fromNewUser) {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent intent = null;
        // Clicks positions 0, 1, 2 and so on until a started intent names QuickSettingActivity.
        // The loop has no upper bound, so it relies on the list holding an entry for the guide.
        for (int i = 0; intent == null || !QuickSettingActivity.class.getName().equals(intent.getComponent().getClassName()); i++) {
            ((android.widget.ListView) launcher.findViewById(R.id.entries)).performItemClick(null, i, i);
            intent = shadowOf(launcher).getNextStartedActivity();
        }
        // The launcher's own intent is reused, so the guide receives that entry's extras plus the
        // new-user flag.
        intent.putExtra("extra_from_new_user", fromNewUser);
        return Robolectric.buildActivity(QuickSettingActivity.class, intent).setup();
    }

    @Test
    public void continueOnTheOnlyStepFinishesWritesItsPrefsAndBroadcasts() {
        ActivityController<QuickSettingActivity> controller = open(true);
        QuickSettingActivity guide = controller.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(guide);
        // Start-up alone has already cleared the first-run flag and set the showing flag.
        assertEquals(false, prefs.getBoolean("pref_first_run_welcome", true));
        assertEquals(true, prefs.getBoolean("pref_is_quick_setting_showing", false));
        // A new user can't skip; the one step (function page) reads "continue".
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.left_btn).getVisibility());
        TextView right = guide.findViewById(R.id.right_btn);
        assertEquals(guide.getString(R.string.lockpattern_continue_button_text), right.getText().toString());
        assertTrue(guide.getSupportFragmentManager().findFragmentByTag("function") instanceof FunctionFragment);

        right.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        // Finishing does not destroy an activity under Robolectric. The controller must be driven
        // through destroy before the showing pref is cleared and the broadcast appears.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(false, prefs.getBoolean("pref_is_quick_setting_showing", true));
        List<Intent> sent = shadowOf(guide.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, because others may have been sent during start-up.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("quick_setting_destroy", last.getAction());
        assertEquals("com.welrovan.plauncher", last.getPackage());
    }

    @Test
    public void skipLeavesWithResultOk() {
        QuickSettingActivity guide = open(false).get();
        TextView left = guide.findViewById(R.id.left_btn);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(guide.getString(R.string.skip), left.getText().toString());
        left.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }
}
