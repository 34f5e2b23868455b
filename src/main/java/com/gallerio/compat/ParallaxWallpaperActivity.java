/*
 * Hosts a two-page wallpaper browser in a ViewPager: a parallax list controller of type 1 and a
 * mine controller of type 8, kept in step with a BottomTabView. Tab taps move the pager, and page
 * changes move the tab highlight. onCreate restores or builds both controllers, wires the tabs,
 * registers a preference listener and a broadcast receiver that onDestroy unregisters, then starts
 * a load through refreshWallpapers, which a granted permission also reruns. A change to the stored
 * mine data pushes the shared static list to the mine page. The options menu lets the user pick a
 * document tree, whose name is stored as a preference.
 */
package com.gallerio.compat;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.TargetReceiver;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TabAnimationEndListener;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.plauncher.R;
import com.midelor.ToolbarActivity;
import com.p.launcher.util.OsUtil;
import com.gallerio.compat.views.BottomTabView;

import compat.ReceiverCompat;

import ic.WallpaperLoadTask;

import java.util.ArrayList;


import rgblight.RgbLightSettingHost;

import app.render.config.WallpaperBridge;

import od.ParallaxController;
import od.ParallaxPagerAdapter;

import app.documentfile.DocumentFile;
import app.documentfile.SafDocumentFile;

import app.theme.paths.WallpaperUtils;

public class ParallaxWallpaperActivity extends ToolbarActivity implements ViewPager.OnPageChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Both lists are static, so they are shared by every instance of this activity;
     * onSharedPreferenceChanged hands mineWallpaperList to the mine controller as it stands.
     */
    public static final ArrayList mineWallpaperList = new ArrayList();
    public static final ArrayList parallaxWallpaperList = new ArrayList();
    public BottomTabView bottomTabView;
    public ParallaxController mineFragment;
    public ParallaxPagerAdapter pagerAdapter;
    public ParallaxController parallaxFragment;
    public TargetReceiver rateDialogReceiver;
    public ViewPager viewPager;

    /**
     * Marks the parallax page as loading with state 0, then runs a WallpaperLoadTask on the
     * application context whose callback is a WallpaperBridge built with this activity.
     * parallaxFragment must already be set, which onCreate ensures before its final call here.
     */
    public final void refreshWallpapers() {
        this.parallaxFragment.setLoadState(0);
        WallpaperLoadTask wallpaperLoadTask = new WallpaperLoadTask(getApplicationContext());
        wallpaperLoadTask.callback = new WallpaperBridge(this, 3);
        wallpaperLoadTask.execute(new Void[0]);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the static billingDisabled flag from the prime-user check on every create, before
        // the layout is inflated.
        WallpaperUtils.billingDisabled = OsUtil.isPrimeUser(this);
        setContentView(R.layout.parallax_wallpaper_activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View sortView = findViewById(R.id.sort);
        if (sortView != null) {
            sortView.setOnClickListener(new com.p.launcher.widget.custom.WidgetDialogClickListener(this, toolbar, sortView, 1));
        }
        ViewPager viewPager2 = (ViewPager) findViewById(R.id.viewpager);
        this.viewPager = viewPager2;
        ParallaxPagerAdapter parallaxPagerAdapter = new ParallaxPagerAdapter(getSupportFragmentManager());
        // The adapter gets a fresh fragment list, and the pager receives the adapter only after
        // both controllers are added. Page 0 is therefore parallax and page 1 is mine, matching
        // the order of the tabs added below.
        parallaxPagerAdapter.fragments = new ArrayList();
        this.pagerAdapter = parallaxPagerAdapter;
        // After a recreate, the controllers saved under "parallax" and "mine" are fetched back, so
        // the pager reuses them instead of adding new ones. Either can come back null if it was
        // not added when the state was saved.
        if (bundle != null) {
            this.parallaxFragment = (ParallaxController) getSupportFragmentManager().getFragment(bundle, "parallax");
            this.mineFragment = (ParallaxController) getSupportFragmentManager().getFragment(bundle, "mine");
        }
        // type is set only on newly built controllers; restored ones are used as returned.
        if (this.parallaxFragment == null) {
            ParallaxController parallaxController = new ParallaxController();
            this.parallaxFragment = parallaxController;
            parallaxController.type = 1;
        }
        if (this.mineFragment == null) {
            ParallaxController parallaxController2 = new ParallaxController();
            this.mineFragment = parallaxController2;
            parallaxController2.type = 8;
        }
        this.pagerAdapter.fragments.add(this.parallaxFragment);
        this.pagerAdapter.fragments.add(this.mineFragment);
        this.viewPager.setAdapter(this.pagerAdapter);
        // keep up to four pages alive off screen
        if (this.viewPager.getOffscreenPageLimit() != 4) {
            this.viewPager.setOffscreenPageLimit(4);
        }
        this.viewPager.addOnPageChangeListener(this);
        BottomTabView bottomTabView2 = (BottomTabView) findViewById(R.id.bottom_tab_view);
        this.bottomTabView = bottomTabView2;
        bottomTabView2.addTab(R.string.wallpaper_parallax, R.drawable.selector_parallax_tab);
        this.bottomTabView.addTab(R.string.mine_title, R.drawable.selector_mine_tab);
        BottomTabView bottomTabView3 = this.bottomTabView;
        // The listener's owner is this activity; BottomTabView.onClick casts it back to reach
        // viewPager, which is how a tab tap switches pages.
        bottomTabView3.tabSelectListener = new RgbLightSettingHost(this, 11);
        // selectedIndex starts at -1, so with two tabs added this branch runs at startup. It
        // selects tab 0 and plays its scale-up. previousIndex is still -1, so no other icon is
        // scaled back.
        if (bottomTabView3.iconViews.size() > 0 && bottomTabView3.selectedIndex != 0) {
            bottomTabView3.selectedIndex = 0;
            AnimatorSet createTabAnimator = bottomTabView3.createTabAnimator(0);
            // Any running tab animation is cancelled before the new set is stored, so
            // currentAnimator holds at most one set.
            AnimatorSet animatorSet = bottomTabView3.currentAnimator;
            if (animatorSet != null) {
                animatorSet.cancel();
                bottomTabView3.currentAnimator = null;
            }
            bottomTabView3.currentAnimator = createTabAnimator;
            createTabAnimator.addListener(new TabAnimationEndListener(bottomTabView3, 2));
            bottomTabView3.currentAnimator.start();
        }
        // Listens on the default preferences, which onActivityResult also writes to; this
        // registration and the receiver below are both undone in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        TargetReceiver rateDialogReceiver2 = new TargetReceiver(this, 7);
        this.rateDialogReceiver = rateDialogReceiver2;
        ReceiverCompat.registerReceiver(this, rateDialogReceiver2, new IntentFilter("action_show_rate_dialog"), 4);
        refreshWallpapers();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.rateDialogReceiver);
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Mirrors a page change onto the tabs. The bounds check keeps createTabAnimator from indexing
     * past iconViews. The selectedIndex check turns a page change caused by a tab tap into a
     * no-op, because onClick has already set the index and started the animation.
     */
    @Override
    public final void onPageSelected(int position) {
        BottomTabView bottomTabView2 = this.bottomTabView;
        if (position >= 0 && position < bottomTabView2.iconViews.size() && bottomTabView2.selectedIndex != position) {
            bottomTabView2.selectedIndex = position;
            AnimatorSet createTabAnimator = bottomTabView2.createTabAnimator(position);
            AnimatorSet animatorSet = bottomTabView2.currentAnimator;
            if (animatorSet != null) {
                animatorSet.cancel();
                bottomTabView2.currentAnimator = null;
            }
            bottomTabView2.currentAnimator = createTabAnimator;
            createTabAnimator.addListener(new TabAnimationEndListener(bottomTabView2, 2));
            bottomTabView2.currentAnimator.start();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reloads only for request code 1 or 100001 when the first result is 0, which is
        // PERMISSION_GRANTED. An empty grantResults, as after a cancelled request, skips the
        // reload.
        if ((requestCode == 1 || requestCode == 100001) && grantResults.length > 0 && grantResults[0] == 0) {
            refreshWallpapers();
        }
    }

    /**
     * putFragment accepts only fragments attached to the manager, hence the isAdded checks. A
     * skipped key comes back null in onCreate, which then builds a new controller. Both keys are
     * written before super saves the rest of the state.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ParallaxController parallaxController = this.parallaxFragment;
        if (parallaxController != null && parallaxController.isAdded()) {
            getSupportFragmentManager().putFragment(bundle, "parallax", this.parallaxFragment);
        }
        ParallaxController parallaxController2 = this.mineFragment;
        if (parallaxController2 != null && parallaxController2.isAdded()) {
            getSupportFragmentManager().putFragment(bundle, "mine", this.mineFragment);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // TextUtils.equals also tolerates a null key. Only this key reloads the mine page; the
        // mesh-name write in onActivityResult uses another key, so it does not trigger a reload.
        if (TextUtils.equals(key, "pref_mine_wallpaper_data")) {
            this.mineFragment.setWallpapers(mineWallpaperList);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single item with the pick_mesh_folder id that onOptionsItemSelected matches;
        // returning true lets the menu show.
        menu.add(Menu.NONE, R.id.pick_mesh_folder, Menu.NONE, R.string.pick_mesh_folder);
        return true;
    }

    /** The menu's mesh-folder pick; its result comes back to onActivityResult as 231008. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.pick_mesh_folder) {
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 231008);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // a picked folder is remembered as the 3D mesh to test
        if (requestCode == 231008 && resultCode == -1 && intent != null) {
            // Reached only for this request with RESULT_OK (-1) and non-null data; a cancelled
            // pick stores nothing.
            SafDocumentFile folder = DocumentFile.fromTreeUri(this, intent.getData());
            // Only an existing directory's name is stored. commit writes synchronously, so the
            // value is saved by the time this returns.
            if (folder.exists() && folder.isDirectory()) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("test_3d_mesh_name", folder.getName()).commit();
            }
        }
    }
}
