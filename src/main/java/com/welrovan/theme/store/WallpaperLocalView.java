/*
 * Shows the wallpapers stored on the device in a grid inside a tab, and forwards images picked
 * elsewhere to WallpaperSetActivity. onCreate registers a ThemeUpdateReceiver on the host
 * activity, starts a background task, and reads the local wallpaper list. It then creates the grid
 * adapter and attaches the click and long-click listeners. onDestroy unregisters that receiver.
 * addResolvedApps merges resolved activities into themeList as ThemeInfo entries, one per package.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.appcompat.app.UiTaskRunnable;

import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import compat.ReceiverCompat;
import model.ThemeInfo;
import receiver.ThemeUpdateReceiver;
import storage.WallpaperStorage;
import app.widget.pager.WallpaperLocalAdapter;
import app.widget.pager.WallpaperLocalItemClickListener;
import app.widget.pager.WallpaperLongClickListener;
import strings.StringUtils;

@Deprecated
public class WallpaperLocalView extends TabView {

    /**
     * Both constructors cast the context to Activity, so this view must be inflated with an
     * Activity context or construction fails with ClassCastException.
     */
    public final Activity activity;

    public WallpaperLocalAdapter adapter;
    public GridView photoGrid;
    public ArrayList<String> localWallpapers;
    public ColorDrawable placeholderColor;
    /**
     * Created eagerly so onCreate can register it. onDestroy sets it to null after unregistering,
     * so a second onDestroy does not unregister twice.
     */
    public ThemeUpdateReceiver themeUpdateReceiver = new ThemeUpdateReceiver(this, 5);
    /**
     * Never assigned in this class; addResolvedApps dereferences it, so it must be set before that
     * call.
     */
    public ArrayList themeList;

    public final WallpaperLocalItemClickListener itemClickListener = new WallpaperLocalItemClickListener(this);
    public final WallpaperLongClickListener itemLongClickListener = new WallpaperLongClickListener(this);

    public static final int DEFAULT_VALUE = 0;

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        // attachToRoot is true, so the layout's children become children of this view, and
        // findViewById in onCreate can locate photo_grid.
        LayoutInflater.from(this.activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    /**
     * For each resolved activity, this scans themeList for the same package and adds a new entry
     * only if none matches. Because added entries join themeList, duplicates inside resolveList
     * are also dropped. For example, with themeList holding A and resolveList [A, B, B], only one
     * B is added.
     */
    public final void addResolvedApps(PackageManager pack, List resolveList) {
        for (int i = 0; i < resolveList.size(); i++) {
            ResolveInfo ri = (ResolveInfo) resolveList.get(i);
            ArrayList list = this.themeList;
            String str = ri.activityInfo.packageName;
            boolean contains = false;
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (TextUtils.equals(((ThemeInfo) it.next()).packageName, str)) {
                        contains = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!contains) {
                ThemeInfo themeData = new ThemeInfo();
                // The display name is the activity's label, loaded through the given
                // PackageManager.
                themeData.name = ri.activityInfo.loadLabel(pack).toString();
                themeData.packageName = ri.activityInfo.packageName;
                // The preview path is keyed by the label, not the package name, so two apps with
                // the same label share one preview file name.
                themeData.previewPath = StringUtils.concat(themeData.name, ".jpg",
                        new StringBuilder(WallpaperStorage.wallpaperPath).append("Cache/"));
                this.themeList.add(themeData);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 with result -1 (Activity.RESULT_OK) is handled; every other result
        // is ignored.
        if (requestCode == 1 && resultCode == -1) {
            if (intent == null) {
                return;
            }
            Uri data = intent.getData();
            Activity activity = this.activity;
            // A single picked image arrives as getData; multi-select pickers may leave it null and
            // put the images in ClipData instead.
            if (data != null) {
                Intent intent2 = new Intent(activity, WallpaperSetActivity.class);
                intent2.setData(intent.getData());
                // The activity, not this view, starts WallpaperSetActivity, so its result goes to
                // that activity's onActivityResult.
                activity.startActivityForResult(intent2, 1);
            } else if (intent.getData() == null && intent.getClipData() != null) {
                // The URI is taken from the first item of the ClipData.
                Uri replace = intent.getClipData().getItemAt(0).getUri();
                Intent intent3 = new Intent(activity, WallpaperSetActivity.class);
                intent3.setData(replace);
                activity.startActivityForResult(intent3, 1);
            }
        }
    }

    @Override
    public final void onCreate() {
        ThemeUpdateReceiver themeUpdateReceiver2 = this.themeUpdateReceiver;
        IntentFilter intentFilter = new IntentFilter("action_theme_install_update");
        // The receiver is registered on the activity, which is why onDestroy unregisters it from
        // this.activity.
        ReceiverCompat.registerReceiver(activity, themeUpdateReceiver2, intentFilter, 4);
        new Thread(new UiTaskRunnable(this, 26)).start();
        // The list is read on the calling thread before the adapter is built, so the adapter sees
        // it from the first layout.
        localWallpapers = WallpaperStorage.getLocalWallpapers();
        placeholderColor = new ColorDrawable(Color.parseColor("#55666666"));
        GridView gridView = findViewById(R.id.photo_grid);
        photoGrid = gridView;
        // The adapter field is assigned inline at the same time as it is attached to the grid.
        gridView.setAdapter(adapter = new WallpaperLocalAdapter(this));
        photoGrid.setOnItemClickListener(itemClickListener);
        photoGrid.setOnItemLongClickListener(itemLongClickListener);
    }

    @Override
    public final void onDestroy() {
        ThemeUpdateReceiver themeUpdateReceiver2 = this.themeUpdateReceiver;
        if (themeUpdateReceiver2 != null) {
            this.activity.unregisterReceiver(themeUpdateReceiver2);
            themeUpdateReceiver2 = null;
        }
        this.themeUpdateReceiver = themeUpdateReceiver2;
    }

    /**
     * Repeats the inflation of the two-argument constructor, so either constructor yields the same
     * child views.
     */
    public WallpaperLocalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
        LayoutInflater.from(this.activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }
}
