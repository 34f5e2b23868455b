package od;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tortadex.wallpaper.WallpaperItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One page of the parallax wallpaper screen: the wallpapers of its type (1 parallax, 8 mine) by
 * name, a load state (0 loading, 1 failed, 2 loaded) and the sort order chosen from the menu.
 */
public class ParallaxController extends Fragment {
    public int type;
    public int loadState;
    public boolean newestFirst;
    public final ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        show();
        return list;
    }

    public void setLoadState(int state) {
        loadState = state;
    }

    /** Keeps the items of this page's type; the mine page (8) keeps them all. */
    public void setWallpapers(ArrayList items) {
        wallpapers.clear();
        for (Object item : items) {
            if (type == 8 || ((WallpaperItem) item).type == type) {
                wallpapers.add((WallpaperItem) item);
            }
        }
        show();
    }

    /** The sort option: true lists the newest (last loaded) wallpapers first. */
    public void onOptionSelected(boolean newest) {
        newestFirst = newest;
        show();
    }

    private void show() {
        if (adapter == null) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (WallpaperItem item : wallpapers) {
            names.add(item.name);
        }
        if (newestFirst) {
            Collections.reverse(names);
        }
        adapter.clear();
        adapter.addAll(names);
    }
}
