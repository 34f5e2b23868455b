/*
 * Supplies grid cells for a list of WallpaperData whose loader, items, itemWidth and inflater the
 * owner sets; each new cell is sized once to a 9:16 portrait box, and thumbnails go through
 * ThumbnailLoader until release stops them.
 */
package wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

import loader.ThumbnailLoader;
import model.WallpaperData;

/** Grid of one category's wallpapers; each cell shows the thumbnail and is tagged with its WallpaperData. */
public class WallpaperPhotoAdapter extends BaseAdapter {
    public ThumbnailLoader loader;
    public ArrayList items;
    public int itemWidth;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        // A null list shows as an empty grid.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.play_wallpaper_item, parent, false);
            // Multiplying before dividing keeps integer precision: itemWidth 270 gives 480 high,
            // 100 gives 177.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth * 16 / 9));
        }
        WallpaperData data = (WallpaperData) items.get(position);
        // The tag lets a click handler take the wallpaper straight from the clicked cell.
        convertView.setTag(data);
        // Loads on every bind, reused cells included, so a recycled cell gets its new thumbnail.
        loader.load(data.thumbnailUrl, (ImageView) convertView.findViewById(R.id.wallpaperitem));
        return convertView;
    }

    /** Stops the thumbnail loads. */
    public void release() {
        // The loader may never have been set, so release is allowed before setup.
        if (loader != null) {
            loader.clear();
        }
    }
}
