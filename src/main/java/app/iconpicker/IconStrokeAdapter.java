/*
 * Lists a fixed set of icon-stroke choices as square image tiles with titles. Two parallel arrays
 * give each position's drawable and label. The tile at the model's selected stroke index is marked
 * selected, and every tile gets a click listener built with its position. Tile size follows the
 * attached list's measured width, so attachment must come before binding.
 */
package app.iconpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import bindingsupport.BindingInflater;
import v4.IconStrokeItemBinding;
import app.theme.paths.WallpaperUtils;

public final class IconStrokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position i shows iconResIds[i] titled mTitle[i]. The item count comes from this array, so
     * both arrays must stay the same length and order.
     */
    public int[] iconResIds = new int[]{R.drawable.theme_stroke_color_none, R.drawable.theme_stroke_color_transparent, R.drawable.theme_stroke_color_white, R.drawable.theme_stroke_color_blue, R.drawable.theme_stroke_color_green, R.drawable.theme_stroke_color_pink, R.drawable.theme_stroke_color_autofit, R.drawable.theme_stroke_color_more};
    public String[] mTitle = new String[]{"None", "Translucent", "White", "Blue", "Green","Pink", "Auto fit", "More"};

    public final Context context;
    public RecyclerView recyclerView;

    public final IconPickerModel model;


    public IconStrokeAdapter(IconPickerModel model, Context context) {
        this.model = model;
        this.context = context;
        context.getResources().getDisplayMetrics();

        // This package lists "Auto fit" right after "None"
        if (context.getPackageName().equals("com.newdroid.launcher")){
            // Both arrays are replaced together to keep them paired. Since selection is stored as
            // an index, index 1 means a different stroke under this order.
            iconResIds = new int[]{R.drawable.theme_stroke_color_none, R.drawable.theme_stroke_color_autofit, R.drawable.theme_stroke_color_transparent, R.drawable.theme_stroke_color_white, R.drawable.theme_stroke_color_blue, R.drawable.theme_stroke_color_green, R.drawable.theme_stroke_color_pink, R.drawable.theme_stroke_color_more};
            mTitle = new String[]{"None", "Auto fit", "Translucent", "White", "Blue", "Green", "Pink", "More"};

        }

    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconStrokeItemBinding binding = (IconStrokeItemBinding) BindingInflater.inflate(LayoutInflater.from(context), R.layout.icon_stroke_edit_item, parent, false);
        IconStrokeViewHolder viewHolder = new IconStrokeViewHolder(binding.getRoot());
        // The whole binding is kept because binding touches the frame, the image and the title.
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconStrokeViewHolder viewHolder = (IconStrokeViewHolder) holder;


        ViewGroup.LayoutParams params = viewHolder.binding.strokeFrame.getLayoutParams();
        // Frame and image are both made square at a quarter of the list width, so 270 pixels for
        // 1080. Unlike the shape cells, this uses the current width, not a stored maximum.
        params.width = params.height = recyclerView.getMeasuredWidth() / 4;


        params = viewHolder.binding.strokeImage.getLayoutParams();
        params.width = params.height = recyclerView.getMeasuredWidth() / 4;



        // The flag is set both ways so a recycled tile drops an earlier selection.
        if (model.selectedStroke == position) {
            viewHolder.binding.strokeImage.setSelected(true);
        } else {
            viewHolder.binding.strokeImage.setSelected(false);
        }


        viewHolder.binding.strokeImage.setImageDrawable(WallpaperUtils.getThemedDrawable(context, iconResIds[position]));
        viewHolder.binding.strokeTitle.setText(mTitle[position]);


        // The listener is built with the position this tile was bound at.
        viewHolder.binding.strokeImage.setOnClickListener(new AdapterItemClickListener(position, 0, this));
    }

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }




}
