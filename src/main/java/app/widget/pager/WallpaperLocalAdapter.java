/*
 * Supplies grid cells for WallpaperLocalView's local wallpaper files, with one extra leading cell
 * at position 0 that uses its own layout. Each later position shows the file at position - 1 as a
 * center-cropped Glide thumbnail. That cell is tagged with the file name minus ".png", the tag
 * WallpaperDeleteClickListener later reads. Recycled cells are reused only when their root id
 * matches the layout the position needs.
 */
package app.widget.pager;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperLocalView;

import java.io.File;

import display.DisplayUtils;

public final class WallpaperLocalAdapter extends BaseAdapter {
    public final WallpaperLocalView localView;
    public final int itemWidth;
    public final int itemHeight;

    public WallpaperLocalAdapter(WallpaperLocalView localView) {
        this.localView = localView;
        int columnCount = localView.getContext().getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // The gaps are 10 dp each, converted to pixels with the screen density, and there are
        // columnCount + 1 of them. Example: 1080 px wide, density 3 and 3 columns give (1080 -
        // 120) / 3 = 320 px wide and, at the 0.8 ratio, 256 px tall.
        itemWidth = (int) ((DisplayUtils.screenWidth - 10 * (columnCount + 1) * DisplayUtils.density) / columnCount);
        itemHeight = (int) (itemWidth * 0.8f);
    }

    @Override
    public int getCount() {
        // The count is the list size plus one because of the leading cell. An empty list still
        // shows that cell.
        return localView.localWallpapers.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int height = itemHeight;

        if (convertView == null) {
            if (position == 0) {
                convertView = LayoutInflater.from(localView.activity)
                        .inflate(R.layout.play_wallpaper_choose_item, parent, false);
            } else {
                convertView = LayoutInflater.from(localView.activity)
                        .inflate(R.layout.play_wallpaper_item, parent, false);
            }
            convertView.getLayoutParams().height = height;
        } else {
            if (position == 0) {
                // The root ids of the two cell layouts tell which kind a recycled view is. A
                // mismatch inflates the needed layout instead.
                if (convertView.getId() != R.id.local_wallpaper_choose_item) {
                    convertView = LayoutInflater.from(localView.activity)
                            .inflate(R.layout.play_wallpaper_choose_item, parent, false);
                    convertView.getLayoutParams().height = height;
                }
            } else {
                if (convertView.getId() != R.id.local_wallpaper_item) {
                    convertView = LayoutInflater.from(localView.activity)
                            .inflate(R.layout.play_wallpaper_item, parent, false);
                    convertView.getLayoutParams().height = height;
                }
            }
        }

        boolean loaded = loadThumbnail(position, convertView);
        // If the cell has no wallpaperitem image view, a fresh item layout is inflated and loaded
        // once more. The second result is not checked.
        if (!loaded && position != 0) {
            convertView = LayoutInflater.from(localView.activity)
                    .inflate(R.layout.play_wallpaper_item, parent, false);
            convertView.getLayoutParams().height = height;
            loadThumbnail(position, convertView);
        }

        return convertView;
    }

    public boolean loadThumbnail(int position, View view) {
        boolean success = false;
        if (position != 0) {
            ImageView imageView = view.findViewById(R.id.wallpaperitem);
            if (imageView != null) {
                Glide.with(localView.activity)
                        .load(Uri.fromFile(new File(localView.localWallpapers.get(position - 1))))
                        .override(itemWidth, itemHeight)
                        .centerCrop()
                        .placeholder(localView.placeholderColor)
                        .into(imageView);
                String tag = new File(localView.localWallpapers.get(position - 1))
                        .getName()
                        .replace(".png", "");
                // Any extension other than .png stays in the tag, so "b.jpg" stays "b.jpg".
                view.setTag(tag);
                success = true;
            }
        }
        return success;
    }
}
