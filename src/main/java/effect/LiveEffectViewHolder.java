package effect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the live-effects list; its views are set by the adapter. */
public class LiveEffectViewHolder extends RecyclerView.ViewHolder {
    public ImageView itemIcon;
    public View selectIcon;
    public TextView itemLabel;
    public View itemContainer;

    public LiveEffectViewHolder(View view) {
        super(view);
    }
}
