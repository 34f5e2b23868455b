package app.iconpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.options.OptionListener;
import app.options.OptionSectionController;
import app.options.OptionViewHolder;
import customization.CustomizationOption;
import customization.OptionContext;

/**
 * Kind 1: the tiles of one option section. Each option inflates its own tile layout and binds it;
 * a tile is shown selected when it is among the controller's pendingItems, or, while none is
 * pending, when the option says it is active. A tap tells every listener in the controller's
 * selectedKeys, which keep the selection and set pendingItems.
 */
public final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    public final int kind;
    public final OptionSectionController controller;
    public final OptionContext optionContext;

    public OptionAdapter(int kind, OptionSectionController controller, OptionContext optionContext) {
        this.kind = kind;
        this.controller = controller;
        this.optionContext = optionContext;
    }

    private CustomizationOption optionAt(int position) {
        return (CustomizationOption) controller.options.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        int layout = optionAt(position).getLayoutResId();
        return layout != 0 ? layout : R.layout.icon_option_tile;
    }

    @Override
    public int getItemCount() {
        return controller.options.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        OptionViewHolder holder = new OptionViewHolder(view);
        holder.titleView = view.findViewById(R.id.title);
        holder.fallbackView = view;
        return holder;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        CustomizationOption option = optionAt(position);
        boolean selected = controller.pendingItems.isEmpty()
                ? optionContext != null && option.isActive(optionContext)
                : controller.pendingItems.contains(option);
        option.bindThumbnailTile(holder.itemView);
        holder.itemView.setActivated(selected);
        holder.updateContentDescription(holder.itemView.getContext(), option,
                selected ? R.string.option_applied_description : R.string.option_description);
        holder.itemView.setOnClickListener(v -> {
            for (Object listener : new ArrayList<>(controller.selectedKeys)) {
                ((OptionListener) listener).onOptionBound(option);
            }
        });
    }
}
