/*
 * An activity that inflates the guide layout and builds two 300 ms alpha animators: one fades the
 * content in and the other fades the guide view's foreground out. It also sets the button to open
 * the home settings, with a fallback. On each resume it posts ActionRunnable action 15 onto the
 * content view.
 */
package com.midelor.launcherguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.plauncher.R;

/**
 * Guides the user to make this app the default home app: the guide's content fades in while its
 * hint (guideView) plays, and the button opens the system's home-app settings.
 */
public class GuideSetDefaultActivity extends AppCompatActivity {
    public View contentView;
    public Animator fadeInAnimator;
    public Animator fadeOutAnimator;
    public GuideSetDefaultView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_set_default_activity);
        contentView = findViewById(R.id.guide_content);
        guideView = findViewById(R.id.guide_view);
        fadeInAnimator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f).setDuration(300L);
        fadeOutAnimator = ObjectAnimator.ofFloat(guideView.foregroundView, View.ALPHA, 1f, 0f).setDuration(300L);
        findViewById(R.id.guide_set_default).setOnClickListener(v -> {
            try {
                // Some devices have no activity for the home-settings action; startActivity then
                // throws ActivityNotFoundException, and the general settings screen opens instead.
                startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting queues the step on the main thread behind work that is already waiting, so it
        // runs after onResume returns; this happens on every resume, not only the first.
        contentView.post(new app.work.commands.ActionRunnable(this, 15));
    }
}
