/*
 * RecyclerView adapter for a list of border-type options, each a ColorOption2 with an icon
 * resource and a value. Binding shows the icon and a check mark on the row whose value equals
 * selectedColor. Every row container shares this adapter as its click listener. A click looks up
 * the row by its tag, stores the value, and applies it as the border type on the
 * RGBLightSettingActivity reached through listener.target. It then redraws all rows. items must be
 * set before the list is shown.
 */
package app.parcel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.tortadex.rgbLight.RGBLightSettingActivity;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Holds the value of the chosen option and is matched against ColorOption2.value, so options
     * sharing a value all show the mark.
     */
    public int selectedColor;
    public ArrayList items;
    public DelegatingCallback listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        // The position is stored on the container so that the shared onClick can find which option
        // was tapped.
        colorViewHolder.container.setTag(Integer.valueOf(position));
        ArrayList arrayList = this.items;
        colorViewHolder.icon.setImageResource(((ColorOption2) arrayList.get(position)).id);
        if (this.selectedColor == ((ColorOption2) arrayList.get(position)).value) {
            // 0 is View.VISIBLE and 8 is View.GONE, so unselected rows take no space for the mark.
            colorViewHolder.selectedMark.setVisibility(0);
        } else {
            colorViewHolder.selectedMark.setVisibility(8);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.fl_item) {
            int position = ((Integer) view.getTag()).intValue();
            ArrayList arrayList = this.items;
            int value = ((ColorOption2) arrayList.get(position)).value;
            this.selectedColor = value;
            DelegatingCallback delegatingCallback = this.listener;
            if (delegatingCallback != null) {
                // The callback's target is assumed to be RGBLightSettingActivity; the preview
                // border is redrawn at once with the activity's colours and the new type.
                RGBLightSettingActivity activity = (RGBLightSettingActivity) delegatingCallback.target;
                activity.borderType = value;
                activity.previewView.getRgbLight().setBorder(activity.colors, activity.borderType);
            }
            // A full refresh is needed because the previously marked row is not tracked and must
            // lose its check mark.
            notifyDataSetChanged();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.libe_rgb_border_type_item, (ViewGroup) null, false);
        ColorViewHolder colorViewHolder = new ColorViewHolder(itemView);
        View itemContainer = itemView.findViewById(R.id.fl_item);
        colorViewHolder.container = itemContainer;
        colorViewHolder.icon = (ImageView) itemView.findViewById(R.id.iv_item);
        colorViewHolder.selectedMark = (ImageView) itemView.findViewById(R.id.iv_select);
        // A single adapter instance listens to every row, and onClick filters by the container id.
        itemContainer.setOnClickListener(this);
        return colorViewHolder;
    }
}
