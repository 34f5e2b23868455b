/*
 * One Runnable class carries many unrelated jobs. The int type picks a switch branch, and target
 * and argument are cast to whatever that branch expects, so a mismatched pair only fails with
 * ClassCastException when run. The branches load default icon pack data, report errors to a
 * listener, refresh launcher icons, record or purge favorites in both SQLite and memory, build
 * rows for the icon picker, cache a wallpaper bitmap, set a clock's text color and show a toast.
 * The second constructor fixes type 1, which branch 0 uses to post its errors back through the
 * manager's handler.
 */
package app.iconpack;

import app.iconmanager.IconPackManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.dz;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.p.launcher.BubbleTextView;
import com.p.launcher.IconCache;
import com.p.launcher.LauncherProvider;
import com.p.launcher.ShortcutInfo;
import com.p.launcher.allapps.AllAppsContainerView;
import com.p.launcher.widget.custom.ParallaxWeatherWidgetBottomDialogFragment$onCreateView$1$1;
import com.weather.widget.LiuDigtalClock;

import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;
import app.customization.IconLoadListener;
import iconselect.IconPackData;
import iconselect.IconSelectHelper;
import iconselect.SortComparator;
import wallpaper.WallpaperColor;
import widget.clock.ClockTickRunnable;
import widget.clock.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

// Runs one of several small tasks, selected by the type given at construction.
public final class TaskRunnable2 implements Runnable {
    /**
     * Branches exist for 0, 1 and 19 to 28; any other value reaches default, which shows a toast.
     */
    public final int type;
    /**
     * The meaning of target and argument depends on type; for type 1, target is the exception and
     * argument is the listener.
     */
    public final Object target;
    public final Object argument;

    public TaskRunnable2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                IconPackManager iconPackManager = (IconPackManager) this.target;
                Handler handler = iconPackManager.handler;
                try {
                    String defaultData = iconPackManager.readDefaultData();
                    // TextUtils.isEmpty treats null and "" alike, so missing default data is
                    // reported through a posted BackgroundTask rather than parsed.
                    if (!TextUtils.isEmpty(defaultData)) {
                        iconPackManager.parseData(defaultData, (IconLoadListener) this.argument);
                        return;
                    } else {
                        handler.post(new BackgroundTask((IconLoadListener) this.argument, 0));
                        return;
                    }
                } catch (Exception e) {
                    Log.e("IconPackManager", "Error loading default data", e);
                    // The error is posted to the handler instead of delivered here, so the
                    // listener's onError runs on the handler's thread rather than this worker
                    // thread.
                    handler.post(new TaskRunnable2((IconLoadListener) this.argument, e));
                    return;
                }
            case 1:
                // With a null listener the exception is simply dropped.
                if (((IconLoadListener) this.argument) != null) {
                    ((IconLoadListener) this.argument).onError((Exception) this.target);
                    return;
                }
                return;
            case 19:
                BubbleTextView.reapplyIcon((BubbleTextView) this.target, (IconCache) this.argument);
                return;
            case 20:
                // Here the argument is the Context and the target is the IconCache, the reverse of
                // case 22's Context-as-target order.
                IconCache.reloadIcons((Context) this.argument, (IconCache) this.target);
                return;
            case 21:
                ((BubbleTextView) this.target).applyFromShortcutInfo((ShortcutInfo) this.argument, true);
                return;
            case 22:
                // Target must be a Context and argument an AssetManager.
                LauncherProvider.loadFromAssets((Context) this.target, (AssetManager) this.argument);
                return;
            case 23:
                ((RecyclerView) this.target).addItemDecoration(new ParallaxWeatherWidgetBottomDialogFragment$onCreateView$1$1((ArrayList) this.argument));
                return;
            case 24:
                db.FavoriteDatabase favoriteDatabase = (db.FavoriteDatabase) this.target;
                ComponentName componentName = (ComponentName) this.argument;
                try {
                    // Records one launch of a component: with no cached entry, a row is inserted
                    // with count 1 and installed 1 and a matching entry is added to the in-memory
                    // list; otherwise both copies have their count bumped.
                    db.FavoriteEntry entry = favoriteDatabase.findEntry(componentName);
                    ContentValues contentValues = new ContentValues();
                    SQLiteOpenHelper sQLiteOpenHelper = favoriteDatabase.dbHelper;
                    if (entry == null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        contentValues.put("componentname", componentName.flattenToString());
                        contentValues.put("package", componentName.getPackageName());
                        contentValues.put("installed", (Integer) 1);
                        contentValues.put("count", (Integer) 1);
                        contentValues.put("lastAccess", Long.valueOf(currentTimeMillis));
                        long insert = sQLiteOpenHelper.getWritableDatabase().insert("favorite", null, contentValues);
                        db.FavoriteEntry favoriteEntry = new db.FavoriteEntry(componentName);
                        // insert returns a long row id, narrowed here to int.
                        favoriteEntry.id = (int) insert;
                        favoriteEntry.packageName = componentName.getPackageName();
                        favoriteEntry.count = 1;
                        favoriteEntry.installed = 1L;
                        favoriteEntry.lastAccess = currentTimeMillis;
                        favoriteDatabase.entries.add(favoriteEntry);
                    } else {
                        entry.installed = 1L;
                        // For example, a count of 3 becomes 4 in memory and in the row matched by
                        // _id; lastAccess is refreshed only in the database, not on the entry
                        // object.
                        int count = entry.count + 1;
                        entry.count = count;
                        contentValues.put("installed", (Integer) 1);
                        contentValues.put("count", Integer.valueOf(count));
                        contentValues.put("lastAccess", Long.valueOf(System.currentTimeMillis()));
                        sQLiteOpenHelper.getWritableDatabase().update("favorite", contentValues, "_id=?", new String[]{entry.id + ""});
                    }
                } catch (Exception e) {
                    // A database error is only printed; the BackgroundTask below still runs.
                    e.printStackTrace();
                }
                // Runs whether or not the database work succeeded.
                BackgroundTaskRunner.execute(new BackgroundTask(favoriteDatabase, 9), null);
                return;
            case 25:
                db.FavoriteDatabase favoriteDatabase2 = (db.FavoriteDatabase) this.target;
                // The argument is a list of package names; for each one, its rows are deleted and
                // every cached entry with that package is removed.
                Iterator it = ((ArrayList) this.argument).iterator();
                while (it.hasNext()) {
                    String packageName = (String) it.next();
                    try {
                        favoriteDatabase2.dbHelper.getWritableDatabase().delete("favorite", "package=?", new String[]{packageName});
                    } catch (Exception ignored) {
                    }
                    synchronized (favoriteDatabase2.entries) {
                        // Walking backwards keeps the indices still to be visited valid while
                        // entries are removed.
                        for (int size = favoriteDatabase2.entries.size() - 1; size >= 0; size--) {
                            db.FavoriteEntry favoriteEntry2 = (db.FavoriteEntry) favoriteDatabase2.entries.get(size);
                            if (TextUtils.equals(packageName, favoriteEntry2.packageName)) {
                                favoriteDatabase2.entries.remove(favoriteEntry2);
                            }
                        }
                    }
                }
                Iterator it2 = favoriteDatabase2.listeners.iterator();
                while (it2.hasNext()) {
                    db.AppChangeListener appChangeListener = (db.AppChangeListener) it2.next();
                    // Every listener is cast to AllAppsContainerView, so any other
                    // AppChangeListener type would throw here.
                    AllAppsContainerView allAppsContainerView = (AllAppsContainerView) appChangeListener;
                    allAppsContainerView.onRecentChange();
                    allAppsContainerView.onAppInstallChange();
                }
                return;
            case 26:
                ChangeIconSelectActivity changeIconSelectActivity = (ChangeIconSelectActivity) this.target;
                ChangeIconSelectActivity changeIconSelectActivity2 = (ChangeIconSelectActivity) this.target;
                boolean loaded;
                try {
                    // Both locals are the same activity; the pack for its packageName is loaded,
                    // using drawableNames as the icon list or, when that is empty, the sorted keys
                    // of iconMap.
                    changeIconSelectActivity2.iconPackData.setup(changeIconSelectActivity2, changeIconSelectActivity2.packageName);
                    changeIconSelectActivity2.iconPackData.load();
                    changeIconSelectActivity2.iconNames = changeIconSelectActivity2.iconPackData.drawableNames;
                    if (LiveEffectUtils.isCollectionEmpty(changeIconSelectActivity2.iconNames)) {
                        HashMap map = changeIconSelectActivity2.iconPackData.iconMap;
                        if (map != null) {
                            changeIconSelectActivity2.iconNames = new ArrayList(map.keySet());
                            Collections.sort(changeIconSelectActivity2.iconNames, new SortComparator(0));
                        }
                    }
                    loaded = true;
                } catch (Exception ignored) {
                    // Any loading exception sets loaded to false, so no rows are built, but the
                    // UI-thread call below still runs with the flag.
                    loaded = false;
                }
                if (loaded) {
                    IconSelectHelper iconSelectHelper = changeIconSelectActivity2.selectHelper;
                    ArrayList arrayList = (ArrayList) this.argument;
                    iconSelectHelper.getClass();
                    // Builds grid rows of at most 5 drawable ids, with each header name starting
                    // "<>" alone on its own row. For example, resolvable names a, b, "<>X", c give
                    // rows [idA, idB], ["<>X"], [idC].
                    ArrayList rows = new ArrayList();
                    ArrayList row = new ArrayList();
                    ChangeIconSelectActivity changeIconSelectActivity3 = (ChangeIconSelectActivity) iconSelectHelper.activity;
                    IconPackData iconPackData = changeIconSelectActivity3.iconPackData;
                    ArrayList drawableNames = iconPackData.drawableNames;
                    HashMap hashMap = iconPackData.iconMap;
                    ComponentName componentName2 = changeIconSelectActivity3.componentName;
                    Object componentIcon;
                    if (componentName2 != null && hashMap != null) {
                        componentIcon = hashMap.get(componentName2.toString());
                    } else {
                        componentIcon = null;
                    }
                    // When the activity's component has its own entry in iconMap, the first row is
                    // the single marker "image".
                    if (componentIcon != null) {
                        row.add("image");
                        rows.add(new ArrayList(row));
                        row.clear();
                    }
                    HashSet hashSet = new HashSet();
                    for (int index = 0; index < changeIconSelectActivity3.iconNames.size(); index++) {
                        String name = (String) changeIconSelectActivity3.iconNames.get(index);
                        boolean isHeader;
                        if (name != null && name.startsWith("<>")) {
                            isHeader = true;
                        } else {
                            isHeader = false;
                        }
                        if (isHeader) {
                            // A partial row is flushed before the header so the header never
                            // shares a row with icons.
                            if (row.size() > 0) {
                                rows.add(new ArrayList(row));
                                row.clear();
                            }
                            row.add(name);
                            rows.add(new ArrayList(row));
                            row.clear();
                        } else if (row.size() < 5) {
                            // With no drawableNames, the names came from iconMap keys, so each is
                            // mapped through iconMap to its drawable name; an unmapped key becomes
                            // null and is skipped.
                            if (!LiveEffectUtils.isCollectionNotEmpty(drawableNames)) {
                                if (hashMap != null) {
                                    name = (String) hashMap.get(name);
                                } else {
                                    name = null;
                                }
                            }
                            // The set drops repeat drawables, so two keys mapping to one drawable
                            // produce one cell; getIdentifier returns 0 for an unknown name, which
                            // the positive check skips.
                            if (name != null && !hashSet.contains(name)) {
                                int identifier = changeIconSelectActivity3.resources.getIdentifier(name, "drawable", changeIconSelectActivity3.packageName);
                                if (identifier > 0) {
                                    hashSet.add(name);
                                    row.add(identifier + "");
                                    if (row.size() == 5) {
                                        rows.add(new ArrayList(row));
                                        row.clear();
                                    }
                                }
                            }
                        }
                    }
                    // Flushes the last partial row, for example two leftover ids.
                    if (row.size() > 0) {
                        rows.add(new ArrayList(row));
                        row.clear();
                    }
                    // Rows are appended, so any items already in the caller's list stay ahead of
                    // them.
                    arrayList.addAll(rows);
                }
                // The same list and the loaded flag go to the UI thread whether or not loading
                // succeeded.
                changeIconSelectActivity.runOnUiThread(new dz(changeIconSelectActivity, (ArrayList) this.argument, loaded));
                return;
            case 27:
                Context context = (Context) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                FileOutputStream fileOutputStream;
                try {
                    ContextWrapper contextWrapper = new ContextWrapper(context);
                    // Writes the bitmap as JPEG at quality 80 to "wallpaper_cache" inside the
                    // private "image" app directory, which getDir creates when missing; every
                    // failure is swallowed.
                    fileOutputStream = new FileOutputStream(new File(contextWrapper.getDir("image", 0), "wallpaper_cache"));
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                        fileOutputStream.close();
                    } catch (Throwable ignored) {
                    }
                } catch (Throwable ignored) {
                    fileOutputStream = null;
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            case 28:
                androidx.appcompat.app.d0_2 colorSource = (androidx.appcompat.app.d0_2) this.target;
                WallpaperColor[] colors = (WallpaperColor[]) this.argument;
                colorSource.getClass();
                // Only the first color is checked, and a null first color leaves the clock
                // unchanged.
                if (colors[0] != null) {
                    boolean isLight = ThemeManager.getInstance().isLightColor(colors[0]);
                    ClockTickRunnable clockTickRunnable = (ClockTickRunnable) colorSource.b;
                    // A light wallpaper color selects mDarkColor; any other color selects
                    // mLightColor.
                    if (!isLight) {
                        LiuDigtalClock liuDigtalClock = clockTickRunnable.clock;
                        liuDigtalClock.updateTextColor(liuDigtalClock.mLightColor);
                        return;
                    } else {
                        LiuDigtalClock liuDigtalClock2 = clockTickRunnable.clock;
                        liuDigtalClock2.updateTextColor(liuDigtalClock2.mDarkColor);
                        return;
                    }
                }
                return;
            default:
                Context context2 = (Context) this.target;
                // Shows a short toast, since duration 0 is Toast.LENGTH_SHORT, of a fixed prefix
                // followed by the argument string; the target must be a Context.
                StringBuilder sb = new StringBuilder("已创建 ");
                sb.append((String) this.argument);
                Toast.makeText(context2, sb.toString(), 0).show();
                return;
        }
    }

    /**
     * Stores the exception as target and the listener as argument, matching the casts in case 1.
     */
    public TaskRunnable2(IconLoadListener listener, Exception error) {
        this.type = 1;
        this.argument = listener;
        this.target = error;
    }
}
