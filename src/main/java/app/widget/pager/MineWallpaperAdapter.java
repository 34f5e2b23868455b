/*
 * Supplies grid cells for MineWallpaperView's wallpaper files, with one extra leading cell at
 * position 0 that uses its own layout. Each later position shows the file at position - 1 as a
 * square, center-cropped Glide thumbnail. getView reuses a recycled cell only when its root id
 * matches the layout the position needs. loadThumbnail both loads the image and tags the cell with
 * the file name.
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
import com.welrovan.theme.store.MineWallpaperView;

import java.io.File;

import display.DisplayUtils;

public final class MineWallpaperAdapter extends BaseAdapter {
    public final MineWallpaperView wallpaperView;
    public final int itemWidth;
    public final int itemHeight;

    public MineWallpaperAdapter(MineWallpaperView wallpaperView) {
        this.wallpaperView = wallpaperView;
        // The screen width, minus columnCount + 1 gaps of the padding dimension, is split among
        // the columns. Example: 1080 wide, padding 12 and 3 columns give (1080 - 48) / 3 = 344,
        // and the height equals the width.
        int columnCount = wallpaperView.getContext().getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        itemWidth = (int) ((DisplayUtils.screenWidth 
                - wallpaperView.getResources().getDimension(R.dimen.lib_theme_item_space_padding) * (columnCount + 1)) / columnCount);
        itemHeight = (int) (itemWidth * 1.0f);
    }

    @Override
    public int getCount() {
        // The count is one more than the number of wallpapers because of the leading cell. An
        // empty list still shows that one cell.
        return wallpaperView.wallpapers.size() + 1;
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
                convertView = LayoutInflater.from(wallpaperView.context)
                        .inflate(R.layout.mine_wallpaper_view_item_position0, parent, false);
            } else {
                convertView = LayoutInflater.from(wallpaperView.context)
                        .inflate(R.layout.mine_wallpaper_view_item, parent, false);
            }
            // The height is set on the layout params, so every cell gets itemHeight whatever its
            // layout file declares.
            convertView.getLayoutParams().height = height;
        } else {
            if (position == 0) {
                // A recycled view may be of the other cell kind, so its root id decides whether it
                // can be reused. A mismatch inflates a fresh cell.
                if (convertView.getId() != R.id.local_wallpaper_choose_item) {
                    convertView = LayoutInflater.from(wallpaperView.context)
                            .inflate(R.layout.mine_wallpaper_view_item_position0, parent, false);
                    convertView.getLayoutParams().height = height;
                }
            } else {
                if (convertView.getId() != R.id.local_wallpaper_item) {
                    convertView = LayoutInflater.from(wallpaperView.context)
                            .inflate(R.layout.mine_wallpaper_view_item, parent, false);
                    convertView.getLayoutParams().height = height;
                }
            }
        }

        boolean loaded = loadThumbnail(position, convertView);
        // A non-leading cell with no wallpaperitem image view is replaced by a fresh item layout
        // and loaded again.
        if (!loaded && position != 0) {
            convertView = LayoutInflater.from(wallpaperView.context)
                    .inflate(R.layout.mine_wallpaper_view_item, parent, false);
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
                Glide.with(wallpaperView.context)
                        .load(Uri.fromFile(new File(wallpaperView.wallpapers.get(position - 1))))
                        .override(itemWidth, itemHeight)
                        .centerCrop()
                        .placeholder(wallpaperView.placeholderRes)
                        .into(imageView);
                // The tag is the file name with ".png" removed, so "/x/a.png" gives "a".
                String tag = new File(wallpaperView.wallpapers.get(position - 1))
                        .getName()
                        .replace(".png", "");
                view.setTag(tag);
                success = true;
            }
        }
        return success;
    }
}
