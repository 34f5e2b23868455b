package effect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the picture-effects list; its views are set by the adapter. */
public class PictureEffectViewHolder extends RecyclerView.ViewHolder {
    public ImageView itemIcon;
    public View selectIcon;
    public TextView itemLabel;
    public View itemContainer;
    public TextView customLabel;

    public PictureEffectViewHolder(View view) {
        super(view);
    }
}
