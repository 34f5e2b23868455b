/*
 * Binds a list of WallpaperData to recycled grid items: onCreateViewHolder inflates an item,
 * onBindViewHolder loads its thumbnail through Glide and gives the image a kind 7 click listener
 * carrying that wallpaper.
 */
package wallpaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.ActionClickListener;

import java.util.ArrayList;

import model.WallpaperData;
import pager.PagerItem;

/** Grid of the store's latest wallpapers, each showing its thumbnail; a tap opens the set screen (the cropper in the winner launcher). */
public class WallpaperLatestAdapter extends RecyclerView.Adapter<WallpaperLatestAdapter.Holder> {
    public final Activity activity;
    /**
     * A raw list; every element must be a WallpaperData, since binding casts it.
     */
    public final ArrayList wallpapers;

    public WallpaperLatestAdapter(Activity activity, ArrayList wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.wallpaper_latest_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WallpaperData data = (WallpaperData) wallpapers.get(position);
        // Glide ties the load to the activity's lifecycle, and loading into a reused view replaces
        // the request it had.
        Glide.with(activity).load(data.thumbnailUrl).into(holder.image);
        // A new listener on each bind makes a recycled holder act on the wallpaper now at its
        // position, not the one it showed before.
        holder.image.setOnClickListener(new ActionClickListener(7, new PagerItem(activity), data));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no items.
        return wallpapers.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            // Found once per holder so binding need not search the view again.
            image = view.findViewById(R.id.wallpaper_item_image);
        }
    }
}
