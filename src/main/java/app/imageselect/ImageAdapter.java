/*
 * Shows a grid of image thumbnails and tracks which of them are selected. images supplies the rows
 * and selectedImages holds the current choice, which binding reads to show or hide each row's mask
 * view. selectImage and deselectAndNotify change the selection and report the new count to
 * selectCallback when one is set. deselectAndNotify and removeSelection hide the mask directly on
 * a row that is already on screen instead of rebinding it. Row and zoom-out clicks are handed to
 * listener objects built from this adapter and the image.
 */
package app.imageselect;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.compat2.ComponentAdapter;
import app.search.card.CardClickListener;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.ActionClickListener;

import appselect.OnClickAction;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import selector.SelectionStyle;

import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter {
    public ComponentAdapter selectCallback;
    public ImageSelectorActivity activity;
    /**
     * Chooses which of two click listener types each row gets in onBindViewHolder.
     */
    public boolean singleSelect;
    public ArrayList<Image> images;
    /**
     * Must be non-null before any row is bound, because every bind calls contains on it for the
     * mask.
     */
    public ArrayList<Image> selectedImages;
    /**
     * removeSelection drops the image's uri from this list along with the image.
     */
    public ArrayList<Uri> selectedUris;
    public boolean singleChoice;
    public int mode;
    public SelectionStyle selectionStyle;
    public LayoutInflater inflater;
    /**
     * Used to find rows on screen. When it is null, selection changes leave every mask as it is
     * until the next bind.
     */
    public RecyclerView recyclerView;


    /**
     * Static helper that removes one image from the adapter's selection. It reports the smaller
     * count with false to selectCallback, if one is set, and then hides that image's mask. List
     * remove drops only the first equal entry.
     */
    public static void deselectAndNotify(ImageAdapter adapter, Image imageData) {
        ArrayList<Image> selectedData = adapter.selectedImages;
        selectedData.remove(imageData);
        if (adapter.selectCallback != null) {
            adapter.selectCallback.updateSelection(imageData, false, selectedData.size());
        }
        // hide the mask of the item if it is currently on screen
        int imagePosition = adapter.images.indexOf(imageData);
        // indexOf returns -1 for an image that is not in the list, which skips the scan. Only
        // attached children are checked, so an off-screen row gets its mask from its next bind.
        if (imagePosition >= 0 && adapter.recyclerView != null) {
            for (int i = 0; i < adapter.recyclerView.getChildCount(); i++) {
                if (adapter.recyclerView.getChildAdapterPosition(adapter.recyclerView.getChildAt(i)) == imagePosition) {
                    RecyclerView.ViewHolder vh = adapter.recyclerView.getChildViewHolder(adapter.recyclerView.getChildAt(i));
                    if (vh instanceof ImageViewHolder) {
                        setMaskVisible((ImageViewHolder) vh, false);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        // The guard covers a null or empty list. The position itself comes from RecyclerView and
        // stays below getItemCount.
        if (images != null && images.size() > 0) {
            Image imageData = images.get(position);
            // Loads from uri when present, else from the path string. Both requests skip the disk
            // cache, keep the memory cache, turn off animation and transformation, and ask for 250
            // by 250 pixels to keep grid decodes small.
            if (imageData.uri != null) {
                Glide.with(activity)
                        .load(imageData.uri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .dontTransform()
                        .override(250, 250)
                        .into(viewHolder.imageView);
            } else {
                Glide.with(activity)
                        .load(imageData.path)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .dontTransform()
                        .override(250, 250)
                        .into(viewHolder.imageView);
            }
            // The mask is set from selection membership on every bind, so a recycled holder cannot
            // carry another image's mask.
            setMaskVisible(viewHolder, selectedImages.contains(imageData));
            // Both listener types receive this adapter, the image and the holder; they differ only
            // in the class chosen.
            if (singleSelect) {
                viewHolder.itemView.setOnClickListener(new CardClickListener(this, imageData, viewHolder, 1));
            } else {
                viewHolder.itemView.setOnClickListener(new OnClickAction(this, 4, imageData, viewHolder));
            }

            // The zoom-out area gets its own listener, separate from the row click.
            viewHolder.zoomOutLayout.setOnClickListener(new ActionClickListener(8, this, imageData));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.adapter_images_item, parent, false);
        ImageViewHolder viewHolder = new ImageViewHolder(inflate);
        viewHolder.imageView = inflate.findViewById(R.id.iv_image);
        ImageView ivSelect = inflate.findViewById(R.id.iv_select);
        viewHolder.maskView = inflate.findViewById(R.id.iv_masking);
        viewHolder.zoomOutLayout = (LinearLayout) inflate.findViewById(R.id.image_zoom_out);
        return viewHolder;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden mask takes no layout space.
     */
    public static void setMaskVisible(ImageViewHolder holder, boolean visible) {
        if (visible) {
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.maskView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends without a duplicate check. Calling it twice for one image on an empty selection
     * lists the image twice and reports a count of 2. It does not touch the mask, so a visible row
     * shows the change at its next bind.
     */
    public void selectImage(Image image) {
        selectedImages.add(image);
        if (selectCallback != null) {
            selectCallback.updateSelection(image, true, selectedImages.size());
        }
    }

    /**
     * Removes the image and its uri from both selection lists without calling selectCallback, then
     * hides the mask on the image's visible row.
     */
    public void removeSelection(Image image) {
        selectedImages.remove(image);
        selectedUris.remove(image.uri);
        int imagePosition = images.indexOf(image);
        // Because of the contains check, a duplicate still left in selectedImages keeps the mask
        // shown.
        if (imagePosition >= 0 && !selectedImages.contains(image) && recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)) == imagePosition) {
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    if (vh instanceof ImageViewHolder) {
                        setMaskVisible((ImageViewHolder) vh, false);
                    }
                }
            }
        }
    }
}
