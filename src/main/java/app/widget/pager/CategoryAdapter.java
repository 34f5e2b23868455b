/*
 * Feeds theme category rows from two parallel arrays: iconIds gives each row's image resource and
 * names gives its label, both indexed by position.
 */
package app.widget.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.plauncher.R;

public final class CategoryAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * getCount uses only this array's length, so names must hold at least as many entries. A null
     * array gives an empty list.
     */
    public int[] iconIds;
    public String[] names;

    @Override
    public int getCount() {
        return iconIds != null ? iconIds.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return iconIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.theme_category_view_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.theme_category_pic);
        TextView name = (TextView) convertView.findViewById(R.id.theme_category_name);
        icon.setImageResource(iconIds[position]);
        name.setText(names[position]);
        // The category name becomes the row's tag, so code holding the row can read it back.
        convertView.setTag(names[position]);
        return convertView;
    }
}
