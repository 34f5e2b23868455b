package settings;

import android.content.Context;

import com.welrovan.plauncher.R;

/** Icon-decorator settings. */
public final class IconDecPrefs {
    private IconDecPrefs() {
    }

    /** How many decorators may be chosen at once. */
    public static int getMaxCount(Context context) {
        return context.getResources().getInteger(R.integer.icon_dec_max_count);
    }
}
