/*
 * Feeds a grid one cell per category from two parallel arrays; the owner fills names, icons,
 * inflater and itemWidth through the public fields before the grid asks for views.
 */
package wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.plauncher.R;

/** Grid of the wallpaper categories: icon and name by index; each cell is tagged with the category name. */
public class WallpaperCategoryAdapter extends BaseAdapter {
    public int[] icons;
    public String[] names;
    public Context context;
    public LayoutInflater inflater;
    public int itemWidth;

    @Override
    public int getCount() {
        // Counts the shorter array so no position passes either one; with names null the grid is
        // empty.
        return names == null ? 0 : Math.min(names.length, icons.length);
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the grid has no recycled cell to reuse; a reused cell is refilled
            // below.
            convertView = inflater.inflate(R.layout.theme_category_view_item, parent, false);
        }
        ImageView icon = convertView.findViewById(R.id.theme_category_pic);
        icon.setImageResource(icons[position]);
        // Changing the params' width sets the icon's width on its next layout to itemWidth.
        icon.getLayoutParams().width = itemWidth;
        ((TextView) convertView.findViewById(R.id.theme_category_name)).setText(names[position]);
        // The tag lets a click handler read the category name from the clicked view.
        convertView.setTag(names[position]);
        return convertView;
    }
}
