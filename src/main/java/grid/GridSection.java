/*
 * Builds a titled radio-button list of grid sizes and remembers the one tapped. createSectionView
 * fills the option group from GridMetadataCache.getOptions and registers this object as the
 * group's listener. onCheckedChanged then reads the chosen text back from the checked button.
 */
package grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.iconback.IconBackStore;
import app.wallpaper.picker.PlainSection;
import app.wallpaper.picker.WallpaperOptionsViewModel;
import com.android.wallpaper.picker.SectionView;
import com.welrovan.plauncher.R;

/**
 * The icon picker's grid section: the activity, the icon back store and the grid options source,
 * whose options it lists, one radio button each; selectedOption is the one picked.
 */
public final class GridSection extends PlainSection implements RadioGroup.OnCheckedChangeListener {
    public final FragmentActivity activity;
    public final IconBackStore store;
    public final GridMetadataCache metadata;
    public final WallpaperOptionsViewModel optionsViewModel;
    public String selectedOption;

    public GridSection(FragmentActivity activity, IconBackStore store, GridMetadataCache metadata, WallpaperOptionsViewModel optionsViewModel) {
        this.activity = activity;
        this.store = store;
        this.metadata = metadata;
        this.optionsViewModel = optionsViewModel;
    }

    @Override
    public SectionView createSectionView(Context context) {
        // Inflated without a parent, so the layout root's own layout params are dropped. The
        // result goes into the inherited sectionView field.
        sectionView = (SectionView) LayoutInflater.from(context).inflate(R.layout.picker_option_section, null);
        ((TextView) sectionView.findViewById(R.id.section_title)).setText(R.string.grid_section_title);
        RadioGroup group = sectionView.findViewById(R.id.option_group);
        for (String option : metadata.getOptions()) {
            // RadioGroup gives each added button without an id a generated one, which it needs to
            // track the checked button.
            RadioButton button = new RadioButton(context);
            button.setText(option);
            // The tag carries the option text so onCheckedChanged can recover it from the checked
            // id alone.
            button.setTag(option);
            group.addView(button);
        }
        group.setOnCheckedChangeListener(this);
        return sectionView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // selectedOption stays null until the first check.
        selectedOption = (String) group.findViewById(checkedId).getTag();
    }
}
