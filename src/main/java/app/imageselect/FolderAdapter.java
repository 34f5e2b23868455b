/*
 * Binds a list of image folders to RecyclerView rows, each showing a name, an image count, a cover
 * thumbnail and a select mark. Before rows appear, the caller must set inflater, which
 * onCreateViewHolder uses, and activity, which binding uses for Glide and strings.
 * onCreateViewHolder inflates a row and caches its four child views in a FolderViewHolder.
 * onBindViewHolder fills those views from the folder at that position and hands the row's click to
 * an OnClickAction built from this adapter, the holder and the folder.
 */
package app.imageselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.plauncher.R;

import appselect.OnClickAction;

import a8.FolderData;

import app.render.config.WallpaperBridge;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public final class FolderAdapter extends RecyclerView.Adapter {
    public ImageSelectorActivity activity;
    public WallpaperBridge selectionListener;
    public LayoutInflater inflater;
    /**
     * Row whose select icon is shown. Each bind compares its position with this value, so a value
     * outside 0..size-1 marks no row.
     */
    public int selectedPosition;

    /**
     * getItemCount treats a null list as empty, so no row is bound.
     */
    public ArrayList<FolderData> folders;

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        FolderData folderData = folders.get(position);
        ArrayList<Image> images = folderData.images;
        AppCompatActivity activity = this.activity;
        ImageView imageView = viewHolder.imageView;
        TextView folderSize = viewHolder.folderSize;
        viewHolder.folderName.setText(folderData.name);
        viewHolder.selectIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        if (images != null && !images.isEmpty()) {
            // Only a count of exactly one uses the singular string. For example, 1 gives "1 " plus
            // single_picture and 5 gives "5 " plus more_picture.
            if (images.size() == 1) {
                folderSize.setText(images.size() + " " + activity.getResources().getString(R.string.single_picture));
            } else {
                folderSize.setText(images.size() + " " + activity.getResources().getString(R.string.more_picture));
            }
            // the first image of the folder is used as its cover
            if (images.get(0).uri != null) {
                // A non-null uri is loaded directly; otherwise the path is wrapped in a File. Both
                // requests keep the memory cache and cache both source and decoded data on disk.
                Glide.with(activity)
                        .load(images.get(0).uri)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                Glide.with(activity)
                        .load(new File(images.get(0).path))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        } else {
            // A null or empty image list shows the none_picture text. The thumbnail is cleared so
            // a recycled row does not keep another folder's cover.
            folderSize.setText(activity.getResources().getString(R.string.none_picture));
            imageView.setImageBitmap(null);
        }

        // A new listener is set on every bind, so a recycled row acts on its current folder rather
        // than on the one it showed before.
        holder.itemView.setOnClickListener(new OnClickAction(this, 3, viewHolder, folderData));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = inflater.inflate(R.layout.adapter_folder, parent, false);
        FolderViewHolder folderViewHolder = new FolderViewHolder(inflate);
        folderViewHolder.imageView = inflate.findViewById(R.id.iv_image);
        folderViewHolder.selectIcon = inflate.findViewById(R.id.iv_select);
        folderViewHolder.folderName = inflate.findViewById(R.id.tv_folder_name);
        folderViewHolder.folderSize = inflate.findViewById(R.id.tv_folder_size);
        return folderViewHolder;
    }
}
