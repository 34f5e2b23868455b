/*
 * open builds a fresh Launcher, clicks each entry labelled with the title, and builds the
 * requested activity from the intent the Launcher recorded. pickColour works on whatever dialog
 * Robolectric saw last, so it must run right after the colour dialog opens.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;
import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Opens a screen from its Launcher entry (by the entry's title), and picks a colour in the colour wheel shown last. */
public final class EffectScreens {
    public static <T extends Activity> T open(String title, Class<T> type) {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView entries = launcher.findViewById(R.id.entries);
        for (int i = 0; i < entries.getCount(); i++) {
            // Every matching entry is clicked, and only the last recorded start is used below.
            if (title.equals(entries.getAdapter().getItem(i))) entries.performItemClick(null, i, i);
        }
        return Robolectric.buildActivity(type, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    public static void pickColour(int color) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // If the dialog holds no ColorPickerView, find returns null and this call throws.
        find(dialog.getWindow().getDecorView()).setColor(color, false);
        // The positive button confirms the colour, and the idle then runs whatever the dialog
        // posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) return (ColorPickerView) view;
        // A leaf view fails the instanceof check, so its loop runs zero times, and the search is
        // depth-first, returning the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
