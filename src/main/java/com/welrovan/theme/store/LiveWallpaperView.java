package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;

import java.util.ArrayList;

import app.liveeffect.util.LiveEffectUtils;
import app.wallpaper2.LiveWallpaperAdapter;
import app.wallpaper2.SpacingItemDecoration;
import app.wallpaper2.WallpaperItem2;
import config.PrimeConfig;

/**
 * The wallpaper store's live page: one wallpaper of each live type, in two columns. The store
 * server holds each one's preview and zip as live/NAME.jpg and live/NAME.zip (a video's clip as
 * live/NAME.mp4). Live wallpapers open without the gate only for a Prime user.
 */
public class LiveWallpaperView extends TabView {
    public final LiveWallpaperAdapter adapter = new LiveWallpaperAdapter();

    public LiveWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreate() {
        String[] types = getResources().getStringArray(R.array.live_wallpaper_types);
        String[] names = getResources().getStringArray(R.array.live_wallpaper_names);
        String base = ThemeConfigService.baseUrl(getContext()) + "live/";
        adapter.items = new ArrayList();
        for (int i = 0; i < types.length; i++) {
            WallpaperItem2 item = new WallpaperItem2(types[i], names[i]);
            item.previewUrl = base + names[i] + ".jpg";
            item.downloadUrl = base + names[i] + ".zip";
            item.sourceUrl = base + names[i] + ".mp4";
            adapter.items.add(item);
        }
        adapter.context = getContext();
        adapter.videoWallpaperService = new VideoWallpaperService();
        adapter.itemWidth = getResources().getDisplayMetrics().widthPixels / 2;
        adapter.itemHeight = adapter.itemWidth * 16 / 9;
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.addItemDecoration(new SpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding)));
        list.setAdapter(adapter);
        addView(list);
        onResume();
    }

    @Override
    public void onResume() {
        // The same two flags the theme screen's download checks for a Prime theme.
        LiveEffectUtils.enabledByDefault = PrimeConfig.isPrimeUser && KKStoreTabHostActivity.isSubscribed;
        adapter.notifyDataSetChanged();
    }
}
