package grid;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.iconback.IconBackStore;
import app.wallpaper.picker.SectionController;
import app.wallpaper.picker.WallpaperOptionsViewModel;

import com.android.wallpaper.picker.SectionView;

/** The icon picker's grid section: the activity, the icon back store and the grid options source. */
public final class GridSection implements SectionController {
    public final FragmentActivity activity;
    public final IconBackStore store;
    public final GridMetadataCache metadata;
    public final WallpaperOptionsViewModel optionsViewModel;
    public SectionView view;

    public GridSection(FragmentActivity activity, IconBackStore store, GridMetadataCache metadata, WallpaperOptionsViewModel optionsViewModel) {
        this.activity = activity;
        this.store = store;
        this.metadata = metadata;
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
