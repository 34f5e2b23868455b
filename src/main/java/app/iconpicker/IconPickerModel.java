package app.iconpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.wallpaper.picker.SectionController;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
    /** Position of the chosen stroke in IconStrokeAdapter's list. */
    public int selectedStroke;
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

    /** The shape options, shown a page of pageColumns * pageRows cells at a time, and those chosen. */
    public List<Object> shapeOptions = new ArrayList<>();
    public final Set<Object> selectedShapes = new LinkedHashSet<>();
    public int pageColumns = 4;
    public int pageRows = 2;
}
