/*
 * Sets up a RecyclerView that shows a list of customization options as a paged grid. The
 * constructor only stores the view and the options; initOptions then installs the accessibility
 * delegate, the adapter, a snap helper and a layout manager. It also sizes the view's height from
 * the type of the first option and turns off overscroll when the content fits the container width.
 * OptionAccessibilityDelegate reads recyclerView through this controller, so the field must stay
 * set.
 */
package app.options;

import app.iconpack.IconOptionBase;
import app.iconpicker.OptionAdapter;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.PageGridLayoutManager;
import com.android.customization.model.color.PageGridSnapHelper;
import com.welrovan.plauncher.R;

import customization.OptionContext;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;


public final class OptionSectionController {
    public OptionAdapter adapter;
    public final int columns;
    public final List options;
    public ArrayList pendingItems;
    public final RecyclerView recyclerView;
    public final HashSet selectedKeys = new HashSet<>();
    public ArrayList sectionItems;

    public OptionSectionController(RecyclerView recyclerView, List list) {
        this.sectionItems = new ArrayList();
        this.pendingItems = new ArrayList();
        this.recyclerView = recyclerView;
        this.options = list;
        // Fixed at 2 whatever the resources say.
        this.columns = 2;
        TypedValue value = new TypedValue();
        recyclerView.getResources().getValue(R.dimen.linear_layout_horizontal_display_options_max, value, true);
        value.getFloat();
    }

    /**
     * Must run after the RecyclerView has layout params, since it changes their height.
     */
    public final void initOptions(OptionContext optionContext) {
        this.recyclerView.setAccessibilityDelegateCompat(new OptionAccessibilityDelegate(this, this.recyclerView));
        this.adapter = new OptionAdapter(1, this, optionContext);
        RecyclerView recyclerView = this.recyclerView;
        Resources resources = recyclerView.getContext().getResources();
        Objects.toString(recyclerView);
        Objects.toString(recyclerView.getOnFlingListener());
        // A snap helper is attached only if no fling listener exists yet, so the view never gets a
        // second one.
        if (recyclerView.getOnFlingListener() == null) {
            new PageGridSnapHelper().attachToRecyclerView(recyclerView);
        }
        List list = this.options;
        int size = list.size();
        int rows = resources.getInteger(R.integer.color_section_row_line);
        // Uses a single row when every option fits on one page; with 4 columns and 2 rows, 8
        // options give one row, while 9 options use color_section_row_line rows.
        if (size <= resources.getInteger(R.integer.options_grid_num_columns) * rows) {
            recyclerView.setLayoutManager(new PageGridLayoutManager(1, resources.getInteger(R.integer.options_grid_num_columns), 0));
        } else {
            recyclerView.setLayoutManager(new PageGridLayoutManager(resources.getInteger(R.integer.color_section_row_line), resources.getInteger(R.integer.options_grid_num_columns), 1));
        }
        // The first option's type decides the height; an empty list falls through to the default
        // branch.
        if ((list.isEmpty() ? null : list.get(0)) instanceof IconOptionBase) {
            recyclerView.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.option_tile_width) * 2;
        } else if ((list.isEmpty() ? null : list.get(0)) instanceof ColorOption && resources.getBoolean(R.bool.load_custom_color)) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            // Adds 24dp of room for text under each tile; at density 2 a 64px tile becomes 112px
            // per row, so 224px for two rows.
            int text_spacing = (int) (24 * Resources.getSystem().getDisplayMetrics().density);
            params.height = resources.getDimensionPixelSize(R.dimen.option_tile_width) + text_spacing;
            params.height *= resources.getInteger(R.integer.color_section_row_line);
        } else {
            ViewGroup.LayoutParams params2 = recyclerView.getLayoutParams();
            params2.height = resources.getDimensionPixelSize(R.dimen.option_tile_width);
            params2.height *= resources.getInteger(R.integer.color_section_row_line);
        }
        recyclerView.setAdapter(this.adapter);
        // Measuring with 0 (UNSPECIFIED) for both sizes gives the content's natural width for the
        // comparison below.
        recyclerView.measure(0, 0);
        int containerWidth = resources.getDimensionPixelSize(R.dimen.options_container_width);
        // A container width of zero falls back to the full screen width.
        if (containerWidth == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) recyclerView.getContext().getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            containerWidth = displayMetrics.widthPixels;
        }
        int measuredWidth = recyclerView.getMeasuredWidth();
        resources.getDimensionPixelOffset(R.dimen.option_tile_width);
        // All options fit in the available width, so overscroll is not needed.
        if (containerWidth - measuredWidth >= 0) {
            // Mode 2 is View.OVER_SCROLL_NEVER.
            recyclerView.setOverScrollMode(2);
        }
    }
}
