package iconselect;

import android.app.Activity;

/** Lays out the icon chooser's rows for its activity (see app.iconpack.TaskRunnable2 kind 26). */
public class IconSelectHelper {
    public final Activity activity;

    public IconSelectHelper(Activity activity) {
        this.activity = activity;
    }
}
