/*
 * Shows a palette of colors plus a row of up to four recent picks, which onCreate reads from the
 * default shared preferences key colorpickeropt.recent_colors. The palette colors come from the
 * colors field, which callers set or saved state restores, and onCreateDialog draws whichever
 * lists are available. Both palettes get this fragment as their listener. onColorSelected puts
 * each pick at the front of the stored recent list, passes it to the preference and target
 * fragment when present, and then dismisses.
 */
package colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrovan.plauncher.R;
import com.tortadex.colorpicker.ColorPickerPreference;
import com.tortadex.ui.ColorPickerPalette;

/**
 * A dialog that shows a palette of colors together with the recently picked ones.
 */
public final class ColorPickerDialog extends DialogFragment implements OnColorSelectedListener {
    /**
     * Told of each pick when set; when null, only the target fragment is told.
     */
    public ColorPickerPreference colorPickerPreference;
    public int selectedColor;
    public int columns;
    /**
     * Stays null unless set from outside or restored; while null, the main palette is left
     * undrawn.
     */
    public int[] colors = null;
    public int size;
    public ProgressBar progressBar;
    public ColorPickerPalette palette;
    public TextView recentLabel;
    public ColorPickerPalette recentPalette;
    public TextView commonLabel;
    /**
     * Never null once onCreate has run: it is empty when nothing is stored, and otherwise holds at
     * most the first four stored entries.
     */
    public int[] recentColors = null;
    public boolean recentEnabled = true;
    /** The custom picker offers an alpha slider. */
    public boolean alphaEnabled;
    /** The alpha bar's label (its share of 255, in percent), when the dialog shows one. */
    public TextView alphaText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("title_id");
            // Grid layout values; both stay 0 when no arguments were given.
            columns = getArguments().getInt("columns");
            size = getArguments().getInt("size");
        }
        if (savedInstanceState != null) {
            colors = savedInstanceState.getIntArray("colors");
            // onSaveInstanceState stores this as a boxed Integer, which is what the cast and
            // unboxing expect.
            selectedColor = (Integer) savedInstanceState.getSerializable("selected_color");
        }

        // Recent colors are stored as a comma separated list, newest first.
        String cl = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("colorpickeropt.recent_colors", null);
        if (!TextUtils.isEmpty(cl)){
            String colors[] = cl.split(",");
            // Only the first four entries are read, so "1,2,3,4,5" yields [1,2,3,4].
            int r = Math.min(4, colors.length);
            recentColors = new int[r];
            for (int i = 0; i < r; i++) {
                String ci = colors[i];
                try {
                    // An entry that does not parse as an int becomes the fixed color 0xFFFF0000,
                    // so the row keeps its length.
                    recentColors[i] = Integer.parseInt(ci);
                } catch (Exception ex) {
                    recentColors[i] = 0xFFFF0000;
                }
            }

        } else {
            recentColors = new int[]{};
        }
    }

    @Override
    public void onColorSelected(int color) {
        // The main palette is redrawn only when the pick differs from the current selection;
        // saving, notifying and dismissing happen either way.
        if (color != selectedColor) {
            selectedColor = color;
            palette.drawPalette(colors, color);
        }

        final int alpha = Color.alpha(color);
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        final int colorInt = Color.argb(alpha, red, green, blue);

        // The new list is the pick followed by the existing recent colors. Duplicates are kept, so
        // picking a recent color again lists it twice.
        String colorInts = Integer.toString(colorInt);
        for (int i = 0; i < recentColors.length; i++) {
            int rci = recentColors[i];

            colorInts += "," + rci;
            // The loop stops after five old entries, but recentColors holds at most four. The
            // saved string therefore has at most five items, and the next onCreate reads only the
            // first four.
            if (i > 3) {
                break;
            }

        }

        Activity activity = getActivity();
        // Without an attached activity there is no context for preferences, so the recent list is
        // not saved.
        if (activity != null){
            SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(activity);
            shp.edit().putString("colorpickeropt.recent_colors", colorInts).apply();
        }


        if (colorPickerPreference != null) {
            colorPickerPreference.onColorSelected(color);
        }
        // The target fragment is told only if it implements the listener.
        if (getTargetFragment() instanceof OnColorSelectedListener) {
            final OnColorSelectedListener listener = (OnColorSelectedListener) getTargetFragment();
            listener.onColorSelected(color);
        }

        dismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.libe_color_picker_dialog, null);

        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        palette = (ColorPickerPalette) view.findViewById(R.id.color_picker);
        recentPalette = (ColorPickerPalette) view.findViewById(R.id.color_picker_recent);
        recentLabel = (TextView) view.findViewById(R.id.color_picker_recent_label);
        commonLabel = (TextView) view.findViewById(R.id.color_picker_common_label);

        // Both palettes receive this fragment as their selection listener.
        palette.init(size, columns, this);
        recentPalette.init(size, columns, this);
        palette.selectionEnabled = false;
        recentPalette.selectionEnabled = false;

        palette.colorPickerDialog = this;

        // The main palette is drawn and shown only when colors are set and the layout has a
        // progress bar; otherwise the progress bar stays as inflated.
        if (colors != null) {
            if (progressBar != null){
                progressBar.setVisibility(View.GONE);
                if (palette != null && colors != null) {
                    palette.drawPalette(colors, selectedColor);
                }
                palette.setVisibility(View.VISIBLE);
                commonLabel.setVisibility(View.VISIBLE);
            }
        }

        // The recent row and its label appear only when at least one recent color exists.
        if (recentColors != null && recentColors.length > 0) {
            if (recentPalette != null){
                recentPalette.setVisibility(View.VISIBLE);
                recentLabel.setVisibility(View.VISIBLE);
                recentPalette.drawPalette(recentColors, selectedColor);
            }
        }

        return new AlertDialog.Builder(activity)
                .setView(view)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // colors may be null here; it is saved as it is.
        outState.putIntArray("colors", colors);
        outState.putSerializable("selected_color", selectedColor);
    }

    /**
     * A fixed set of nineteen fully opaque colors; nothing in this class reads it.
     */
    public final static int[] PRESET_COLORS = new int[]{
            0xFFFFFFFF,
            0xFF607D8B,
            0xFF263238,
            0xFF0A0A0A,
            0xFFF44336,
            0xFFE91E63,
            0xFF9C27B0,
            0xFF673AB7,
            0xFF3F51B5,
            0xFF2196F3,
            0xFF03A9F4,
            0xFF00BCD4,
            0xFF009688,
            0xFF4CAF50,
            0xFF8BC34A,
            0xFFFFEB3B,
            0xFFFFC107,
            0xFFFF9800,
            0xFFFF5722
    };
}
