package od;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.wallpaper.WallpaperItem;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Collections;

import app.liveeffect.util.LiveEffectUtils;
import app.parcel.EffectListAdapter;

/**
 * One page of the parallax wallpaper screen: the wallpapers of its type (1 parallax, 8 mine) in a
 * grid of previews (EffectListAdapter's wallpaper list, whose rows open the preview), a load state
 * (0 loading, 1 failed, shown as a message, 2 loaded) and the sort order chosen from the menu.
 */
public class ParallaxController extends Fragment {
    public int type;
    public int loadState;
    public boolean newestFirst;
    public final ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    public EffectListAdapter adapter;
    private View failedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.parallax_wallpaper_page, container, false);
        RecyclerView list = page.findViewById(R.id.wallpaper_list);
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        adapter = new EffectListAdapter(3);
        adapter.items = new ArrayList();
        adapter.selected = inflater.getContext();
        list.setAdapter(adapter);
        failedView = page.findViewById(R.id.load_failed);
        show();
        return page;
    }

    public void setLoadState(int state) {
        loadState = state;
        show();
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
        failedView.setVisibility(loadState == 1 ? View.VISIBLE : View.GONE);
        adapter.items.clear();
        for (WallpaperItem item : wallpapers) {
            // The mine page shows the user's own (stored in "mine"), not the served ones never downloaded.
            if (type != 8 || LiveEffectUtils.hasWallpaper((Context) adapter.selected, "pref_mine_wallpaper_data", item.name)) {
                adapter.items.add(item);
            }
        }
        if (newestFirst) {
            Collections.reverse(adapter.items);
        }
        adapter.notifyDataSetChanged();
    }
}
