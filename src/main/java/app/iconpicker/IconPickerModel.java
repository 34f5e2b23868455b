package app.iconpicker;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.wallpaper.picker.WallpaperOptionsViewModel;

/** The icon picker section's model: its section view and the view model told when options are saved. */
public class IconPickerModel {
    public WallpaperOptionsViewModel callbackHost;
    public View sectionView;
    /** The shape options, shown a page of pageColumns * pageRows cells at a time, and those chosen. */
    public List<Object> shapeOptions = new ArrayList<>();
    public final Set<Object> selectedShapes = new LinkedHashSet<>();
    public int pageColumns = 4;
    public int pageRows = 2;
    /** Position of the chosen stroke in IconStrokeAdapter's list. */
    public int selectedStroke;
}
