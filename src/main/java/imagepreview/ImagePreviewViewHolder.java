package imagepreview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** One picked image in the image selector's preview strip (layout image_preview_item). */
public class ImagePreviewViewHolder extends RecyclerView.ViewHolder {
    public View itemLayout;
    public ImageView image;
    public View closeButton;
    public View editButton;

    public ImagePreviewViewHolder(View itemView) {
        super(itemView);
    }
}
