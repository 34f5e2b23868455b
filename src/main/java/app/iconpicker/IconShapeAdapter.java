/*
 * Shows one page of icon-shape options from the shared model as a grid of checkbox cells.
 * Attachment records the list view, whose width sizes each cell; each bind maps page plus position
 * to an option, shows whether the model's selected set holds it, and attaches a change listener.
 */
package app.iconpicker;

import app.parcel.CheckedChangeDispatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.shape.IconShapeOption;
import com.welrovan.plauncher.R;

import bindingsupport.BindingInflater;
import v4.IconShapeItemBinding;
import app.theme.paths.WallpaperUtils;

public final class IconShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Zero-based page; binding multiplies it by columns times rows to find the first option, so a
     * change shows only after the cells are rebound.
     */
    public int page = 0;



    public final IconPickerModel model;
    public RecyclerView recyclerView;
    public final Context context;


    public IconShapeAdapter(IconPickerModel model, Context context) {
        this.model = model;
        this.context = context;
        context.getResources().getDisplayMetrics();

    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Binding reads this view's measured width, so the adapter must be attached before any
        // cell is bound.
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconShapeItemBinding binding = (IconShapeItemBinding) BindingInflater.inflate(LayoutInflater.from(context), R.layout.icon_shape_edit_item, parent, false);
        IconShapeViewHolder viewHolder = new IconShapeViewHolder(binding.getRoot());
        viewHolder.checkBox = binding.shapeCheckBox;

        return viewHolder;

    }

    // Widest list width seen so far, shared by all instances
    public static int maxCellWidth = 0;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconShapeViewHolder viewHolder = (IconShapeViewHolder) holder;



        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // Uses the widest width seen, so cells never shrink when the list measures narrower. For
        // example, a width of 1080 makes each cell 270 wide and 297 tall.
        maxCellWidth = Math.max(maxCellWidth, recyclerView.getMeasuredWidth());
        params.width = maxCellWidth / 4;
        params.height = (int) ((float) params.width * 1.1f);




        // Index into the option list, offset by the current page
        int index = page * model.pageColumns * model.pageRows + position;
        // Example: 4 columns, 2 rows, page 2 and position 3 give index 19, so with 18 options that
        // cell takes the blank branch.
        if (index < model.shapeOptions.size()) {

            IconShapeOption option = (IconShapeOption) model.shapeOptions.get(index);
            viewHolder.checkBox.setText(option.title);
            // The old listener is removed first, so setChecked on a recycled cell does not fire it
            // for the option now being bound.
            viewHolder.checkBox.setOnCheckedChangeListener(null);

            if (model.selectedShapes.contains(option)) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }

            if (((IconShapeOption) model.shapeOptions.get(index)).drawableId > 0) {
                Drawable drawable = WallpaperUtils.getThemedDrawable(context, ((IconShapeOption) model.shapeOptions.get(index)).drawableId);
                // The icon is a square 62 percent of the cell width, so 167 for a 270-wide cell.
                // Bounds must be set because setCompoundDrawables uses them as given.
                int iconSize = (int) ((float) params.width * 0.62f);
                drawable.setBounds(0, 0, iconSize, iconSize);
                viewHolder.checkBox.setCompoundDrawables(null, drawable, null, null);
            } else {
                viewHolder.checkBox.setCompoundDrawables(null, null, null, null);
            }

            viewHolder.checkBox.setTag(model.shapeOptions.get(index));
            viewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));
        } else {
            // Cells past the last option are blanked and unchecked with no listener, so toggling
            // them dispatches nothing.
            viewHolder.checkBox.setText("");
            viewHolder.checkBox.setCompoundDrawables(null, null, null, null);

            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // Always a full page, however few options remain, which is why binding handles indexes
        // past the list.
        return model.pageColumns * model.pageRows;
    }





}
