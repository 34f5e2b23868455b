package app.iconpicker;

import app.wallpaper.picker.PlainSection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.wallpaper.picker.WallpaperOptionsViewModel;

/**
 * The icon picker's stroke section model: its section view, the view model told when options are
 * saved, the stroke manager, the chosen stroke (saved as JSON) and its value.
 */
public class IconPickerModel extends PlainSection {
    public WallpaperOptionsViewModel callbackHost;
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

    /** The shape options, shown a page of pageColumns * pageRows cells at a time, and those chosen. */
    public List<Object> shapeOptions = new ArrayList<>();
    public final Set<Object> selectedShapes = new LinkedHashSet<>();
    public int pageColumns = 4;
    public int pageRows = 2;
}
