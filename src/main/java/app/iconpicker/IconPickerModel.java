package app.iconpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.wallpaper.picker.SectionController;
import app.wallpaper.picker.WallpaperOptionsViewModel;

import com.android.wallpaper.picker.SectionView;

/**
 * The icon picker's stroke section model: its section view, the view model told when options are
 * saved, the stroke manager, the chosen stroke (saved as JSON) and its value.
 */
public class IconPickerModel implements SectionController {
    public WallpaperOptionsViewModel callbackHost;
    public View sectionView;
    public StrokeManager strokeManager;
    public Object selectedStroke;
    public int strokeValue;

    public IconPickerModel() {
    }

    public IconPickerModel(StrokeManager strokeManager, WallpaperOptionsViewModel callbackHost) {
        this.strokeManager = strokeManager;
        this.callbackHost = callbackHost;
    }

    @Override
    public SectionView createSectionView(Context context) {
        SectionView view = new SectionView(context, null);
        this.sectionView = view;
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
        this.sectionView = null;
    }
}
