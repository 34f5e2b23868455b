package app.iconpack;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import app.iconback.IconBackStore;
import app.wallpaper.picker.PickerViewModel;
import app.wallpaper.picker.SectionController;
import app.wallpaper.picker.WallpaperOptionsViewModel;

import com.android.wallpaper.picker.SectionView;

/**
 * The icon pack 3D shadow section: its options (the first one is the pack applied), the icon
 * back store and the picker's view models.
 */
public final class GridModel implements SectionController {
    public final ArrayList options = new ArrayList();
    public final IconBackStore store;
    public final PickerViewModel pickerViewModel;
    public final WallpaperOptionsViewModel optionsViewModel;
    public SectionView view;

    public GridModel(IconBackStore store, PickerViewModel pickerViewModel, WallpaperOptionsViewModel optionsViewModel) {
        this.store = store;
        this.pickerViewModel = pickerViewModel;
        this.optionsViewModel = optionsViewModel;
    }

    @Override
    public SectionView createSectionView(Context context) {
        view = new SectionView(context, null);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void release() {
        view = null;
    }
}
