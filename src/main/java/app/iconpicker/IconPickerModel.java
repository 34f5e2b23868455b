package app.iconpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.picker.PlainSection;
import com.android.customization.model.shape.IconShapeOption;
import com.android.wallpaper.picker.SectionView;
import com.welrovan.plauncher.R;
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

    /** The section lists the strokes (IconStrokeAdapter) and a page of the shapes (IconShapeAdapter, from R.array.icon_shape_titles and icon_shape_drawables). */
    @Override
    public SectionView createSectionView(Context context) {
        sectionView = (SectionView) LayoutInflater.from(context).inflate(R.layout.icon_stroke_section, null);
        RecyclerView strokes = sectionView.findViewById(R.id.stroke_list);
        strokes.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        strokes.setAdapter(new IconStrokeAdapter(this, context));
        shapeOptions.clear();
        String[] titles = context.getResources().getStringArray(R.array.icon_shape_titles);
        TypedArray art = context.getResources().obtainTypedArray(R.array.icon_shape_drawables);
        for (int i = 0; i < titles.length; i++) {
            shapeOptions.add(new IconShapeOption(titles[i], art.getResourceId(i, 0)));
        }
        art.recycle();
        RecyclerView shapes = sectionView.findViewById(R.id.shape_list);
        shapes.setLayoutManager(new GridLayoutManager(context, pageColumns));
        shapes.setAdapter(new IconShapeAdapter(this, context));
        return sectionView;
    }
}
