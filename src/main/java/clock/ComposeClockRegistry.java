package clock;

import android.content.Context;

/**
 * Keeps the compose clock's style config (a JSON text, from the welcome guide's theme choice) in
 * the widget preferences, where the compose clock widgets read their settings.
 */
public final class ComposeClockRegistry {

    public static final ComposeClockRegistry helper = new ComposeClockRegistry();

    public void applyConfig(Context context, String config) {
        if (config == null) {
            return;
        }
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
                .putString("compose_clock_config", config).apply();
    }
}
