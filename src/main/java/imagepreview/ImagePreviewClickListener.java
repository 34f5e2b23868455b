package imagepreview;

import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

import app.iconpack.MultiTypeAdapter;

/** The close button of a picked image in the preview strip: drops that image and its crop state from the pick. */
public final class ImagePreviewClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;
    public final Image image;

    public ImagePreviewClickListener(MultiTypeAdapter adapter, int position, Image image) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        ImageSelectorActivity activity = (ImageSelectorActivity) adapter.getSource();
        int index = activity.chosenImages.indexOf(image);
        if (index < 0) return;
        activity.chosenImages.remove(index);
        if (index < activity.cropItems.size()) activity.cropItems.remove(index);
        adapter.notifyDataSetChanged();
    }
}
