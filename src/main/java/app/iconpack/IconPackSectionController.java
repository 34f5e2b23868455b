/*
 * Builds the icon-pack picker section. The constructor marks the shared IconPackManager active and
 * queues a background job on the manager's static executor. createSectionView inflates the layout,
 * links a tab strip to a ViewPager2 that cannot be swiped, and queues a TaskRunnable with id 0
 * that loads the pack options and reports them to a TypedDispatcher. The only state saved to the
 * bundle is the current pager page, and release, onStart and onStop do nothing.
 */
package app.iconpack;

import app.iconmanager.IconPackManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.picker.iconpack.IconPackSectionView;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.widget.SeparatedTabLayout;
import app.iconmanager.IconPackManager;
import com.welrovan.plauncher.R;

import app.gallery.ListenerAdapter;
import logging.AppLogger;
import app.wallpaper.picker.RecommendSection;
import app.wallpaper.picker.SectionController;
import app.wallpaper.picker.WallpaperOptionsViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class IconPackSectionController implements SectionController {
    public final Activity activity;
    public final RecommendSection listener;
    public final LifecycleOwner lifecycleOwner;
    public final IconPackManager iconPackManager;
    public IconPackSectionView sectionView;
    public final MultiTypeAdapter pagerAdapter;
    public final ArrayList items = new ArrayList<>();
    public final HashMap itemMap = new HashMap<>();

    public IconOptionBase selectedOption;
    public SeparatedTabLayout tabLayout;
    public ViewPager2 viewPager;
    public final WallpaperOptionsViewModel optionsViewModel;

    public IconPackSectionController(FragmentActivity activity, LifecycleOwner lifecycleOwner, WallpaperOptionsViewModel wallpaperOptionsViewModel, RecommendSection recommendSection) {
        this.listener = recommendSection;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.optionsViewModel = wallpaperOptionsViewModel;
        // The manager comes from IconPackManager.getInstance and is not created here.
        IconPackManager manager = IconPackManager.getInstance(activity);
        this.iconPackManager = manager;
        // The flag is set before the job is submitted, so it is already true when that job runs on
        // the executor thread.
        manager.active = true;
        IconPackManager.executor.submit(new app.dispatch.TaskRunnable(manager, 2));
        // The adapter is built once here and attached in createSectionView, so each view created
        // from this controller reuses it.
        this.pagerAdapter = new MultiTypeAdapter(this, 0);
    }

    @Override
    public final SectionView createSectionView(Context context) {
        // The view is inflated with a null parent. sectionView, viewPager and tabLayout stay null
        // until this method runs.
        this.sectionView = (IconPackSectionView) LayoutInflater.from(context).inflate(R.layout.icon_pack_section_view, null);
        this.viewPager = (ViewPager2) this.sectionView.findViewById(R.id.icon_pack_view_pager);
        this.tabLayout = (SeparatedTabLayout) this.sectionView.findViewById(R.id.icon_pack_tabs);
        this.viewPager.setAdapter(this.pagerAdapter);
        // With swiping turned off, the page changes only through the tab layout or through code.
        this.viewPager.setUserInputEnabled(false);
        this.tabLayout.setViewPager(this.viewPager);
        TypedDispatcher typedDispatcher = new TypedDispatcher(this, 0);
        IconPackManager iconPackManager = this.iconPackManager;

        AppLogger.INSTANCE.tag("IconPackManager");
        ListenerAdapter.broadcastKey();
        // Job 0 reads IconPackManager.currentKey on the executor thread. It either loads local
        // options or requests them remotely, and both paths report to typedDispatcher.
        TaskRunnable task = new TaskRunnable(0, iconPackManager, typedDispatcher);
        IconPackManager.executor.submit(task);

        return this.sectionView;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // viewPager is still null if no view was created, and then no tab position is written, so
        // code that restores it must cope with a missing key.
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            bundle.putInt("ICON_PACK_TAB_POSITION", viewPager2.getCurrentItem());
        }
    }
}
