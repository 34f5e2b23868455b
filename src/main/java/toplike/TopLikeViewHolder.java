package toplike;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the wallpaper grid: one preview image. */
public class TopLikeViewHolder extends RecyclerView.ViewHolder {
    public ImageView previewImage;

    public TopLikeViewHolder(View view) {
        super(view);
    }
}
