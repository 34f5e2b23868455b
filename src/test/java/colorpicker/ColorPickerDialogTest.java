/*
 * A Robolectric test that shows the colour picker dialog over a stored recent-colour list. It
 * checks how the list is loaded, limited and displayed, and how picking a preset swatch selects it
 * and stores it at the front of that list.
 */
package colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    @Test
    public void pickedColourLeadsTheRecentListOfAtMostFour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Five comma-separated entries are stored, including "x", which does not parse. Loading
        // keeps 1, 2, 3 and then red for "x", and the fifth entry is dropped.
        prefs.edit().putString("colorpickeropt.recent_colors", "1,2,3,x,5").apply();

        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt("columns", 4);
        dialog.setArguments(args);
        dialog.colors = ColorPickerDialog.PRESET_COLORS;
        // Setting the colours before show() makes the presets the palette that gets built.
        dialog.show(activity.getFragmentManager(), "palette");
        // Runs the show transaction now, so the dialog's views exist before they are checked.
        activity.getFragmentManager().executePendingTransactions();

        // Only four recent colours are kept; one that does not parse becomes red.
        assertEquals(4, dialog.recentColors.length);
        assertEquals(0xFFFF0000, dialog.recentColors[3]);
        assertEquals(View.VISIBLE, dialog.recentPalette.getVisibility());

        // The second swatch of the first row is the second preset colour.
        View swatch = ((ViewGroup) dialog.palette.getChildAt(0)).getChildAt(1);
        assertTrue(swatch.performClick());
        assertEquals(0xFF607D8B, dialog.selectedColor);
        // The picked colour is put in front of the four loaded entries. Colours are stored as
        // signed decimal ints, so 0xFF607D8B is written as a negative number.
        assertEquals(0xFF607D8B + ",1,2,3," + 0xFFFF0000,
                prefs.getString("colorpickeropt.recent_colors", null));
    }
}
