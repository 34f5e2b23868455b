/*
 * One click handler whose mode picks the behavior. Mode 0 toggles a card's visibility and
 * refreshes its row. Any other mode treats the adapter, data and holder as an ImageAdapter, an
 * Image and an ImageViewHolder and runs image selection. The casts in each branch require the
 * constructor arguments to match the chosen mode.
 */
package app.search.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.imageselect.ImageAdapter;
import app.imageselect.ImageViewHolder;
import app.liveeffect.util.BackgroundTaskRunner;

import com.gallery.imageselector.entry.Image;
import com.welrovan.plauncher.R;

public final class CardClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final RecyclerView.ViewHolder holder;

    public CardClickListener(RecyclerView.Adapter adapter, Object data, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                CardItem item = (CardItem) data;
                item.visible = !item.visible;
                CardViewHolder vh = (CardViewHolder) holder;
                // The position is read when the click happens rather than captured at bind time,
                // so the right row is refreshed after cards have been dragged.
                int pos = vh.getAdapterPosition();
                adapter.notifyItemChanged(pos);
                break;
            default:
                ImageAdapter imageAdapter = (ImageAdapter) adapter;
                Image image = (Image) data;
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // In mode 1, when one image is already chosen, it is passed to deselectAndNotify
                // before the limit check below.
                if (imageAdapter.mode == 1 && imageAdapter.selectedImages.size() == 1) {
                    ImageAdapter.deselectAndNotify(imageAdapter, (Image) imageAdapter.selectedImages.get(0));
                }

                // A positive mode is the selection limit. With mode 3 and three images chosen, a
                // toast reports the limit and nothing is added. A mode of zero or less skips the
                // check.
                if (imageAdapter.mode > 0 && imageAdapter.selectedImages.size() >= imageAdapter.mode) {
                    BackgroundTaskRunner.createToast(imageAdapter.activity, 0, imageAdapter.activity.getResources().getString(R.string.toast_already_select_enough_pictures, imageAdapter.mode)).show();
                } else {
                    imageAdapter.selectImage(image);
                    ImageAdapter.setMaskVisible(imageViewHolder, true);
                }
                break;
        }
    }
}
