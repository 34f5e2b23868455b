package iconmask;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.picker.SectionView;

import java.util.ArrayList;

import com.android.customization.model.mask.IconMaskOption;

import app.clicks.MultiClickListener;
import app.iconpicker2.SliderCallback;
import app.render.config.WallpaperBridge;
import com.welrovan.plauncher.R;
import app.wallpaper.picker.SectionController;
import app.wallpaper.picker.SectionViewModel;
import app.wallpaper.picker.WallpaperOptionsViewModel;

/**
 * Icon mask section of the icon picker: the mask options, the chosen ones and the data of its
 * edit sheet. The fragment fills the fields; the view (held in view) lists the options that optionLoader
 * loads, each a check box that picks it (saved as the preview), and its Edit button opens the edit sheet,
 * whose size bar this section takes (sheetData).
 */
public final class IconMaskSection implements SectionController, CompoundButton.OnCheckedChangeListener, SliderCallback {
    public ArrayList options;
    public ArrayList selectedOptions;
    public Object store;
    public FragmentActivity activity;
    public Context context;
    public WallpaperOptionsViewModel callbackHost;
    public SectionViewModel sectionCallback;
    public LifecycleOwner lifecycleOwner;
    public Object optionLoader;
    public Object callback;
    public SliderCallback sheetData;
    public View view;

    @Override
    public final SectionView createSectionView(Context context) {
        SectionView sectionView = (SectionView) LayoutInflater.from(context).inflate(R.layout.picker_option_section, null);
        ((TextView) sectionView.findViewById(R.id.section_title)).setText(R.string.icon_mask_section_title);
        View edit = sectionView.findViewById(R.id.section_edit);
        edit.setVisibility(View.VISIBLE);
        edit.setOnClickListener(new MultiClickListener(this, 11));
        this.sheetData = this;
        this.view = sectionView;
        // From here the picks are saved under the preview key, until Apply.
        ((IconMaskManager) store).enabled = true;
        ((IconMaskCallback) optionLoader).run();
        return sectionView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            selectedOptions.add(button.getTag());
        } else {
            selectedOptions.remove(button.getTag());
        }
        ((IconMaskManager) store).saveOptions(selectedOptions, new WallpaperBridge(this, 18));
    }

    /**
     * The size bar's value becomes the first picked mask's scale, saved with the picks, as the first commit's
     * mask callback (ComponentAdapter) keeps its first mask's. With nothing picked it is dropped; the offset bars are ignored.
     */
    @Override
    public final void onAlphaChanged(float alpha) {
        if (selectedOptions.size() > 0) {
            ((IconMaskOption) selectedOptions.get(0)).scale = alpha;
            ((IconMaskManager) store).saveOptions(selectedOptions, new WallpaperBridge(this, 18));
        }
    }

    @Override
    public final void onShadowChanged(float shadow) {
    }

    @Override
    public final void onStrokeWidthChanged(float width) {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void release() {
        this.callback = null;
    }
}
