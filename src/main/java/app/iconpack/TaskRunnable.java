/*
 * Runs small UI and storage jobs for many screens, one per taskId, each casting target and payload
 * to the types its branch needs. Instances are built with an id and two objects and then handed to
 * an executor or a handler. For some ids the payload carries results out instead of in: job 6
 * writes into a one-element array that the caller later reads. A second constructor fixes the id
 * at 14. The private helper refreshItems serves id 13.
 */
package app.iconpack;

import app.iconmanager.IconPackManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.f1_2;
import androidx.appcompat.app.StrokeShadowSliderListener;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnerel.edit.studio.MainActivity;
import com.welrovan.auto.wallpaper.gallery.ChosenPhotoDao;
import com.welrovan.auto.wallpaper.gallery.GalleryDatabase;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.ThemeLatestView;
import com.lib.request.Request;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.tortadex.edit.EditActivity;
import com.tortadex.wallpaper.WallpaperItem;
import com.p.ad.billing.PrimeActivity;
import com.p.launcher.allapps.AllAppsContainerView;
import com.p.launcher.allapps.AlphabeticalAppsList;
import com.p.launcher.allapps.horizontal.AppsCustomizePagedView;
import com.p.launcher.welcomeguide.WallpaperSelectFragment;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;

import apply.ApplyWallpaperTask;
import widget.clock.ClockTickRunnable;
import widget.clock.ThemeManager;
import clock.WeatherIcons;
import clock.WeatherInfo;
import wallpaper.WallpaperColor;
import effects.LiveEffectPrefs;
import app.liveeffect.util.LiveEffectUtils;
import app.gallery.ListenerAdapter;
import helpers.ListJoiner;
import app.iconpicker2.IconPickerFragment;
import icons.IconFactory;
import loader.BitmapLoader;
import logging.AppLogger;
import preview.PreviewApplyArgs;
import rgblight.RgbLightSettingHost;
import setter.WallpaperSetter;
import strings.StringUtils;
import styleitems.AppShortcutController;
import styleitems.ShortcutItemController;
import styleitems.StyleShortcutController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Runs one of several small jobs, chosen by {@link #taskId}, on a target with a payload.
 */
public final class TaskRunnable implements Runnable {
    /**
     * taskId picks the branch in run(): ids 0 and 2 to 17 have their own cases (id 1 is left out,
     * see the README), and any other id falls into the default branch. target and payload are
     * cast differently in each branch, so a mismatched pair fails with ClassCastException only
     * when run() executes.
     */
    public final int taskId;
    /**
     * The object the job acts on, such as a manager, view, activity or argument holder.
     */
    public final Object target;
    /**
     * The input for the job, or for id 6 the array that receives the output.
     */
    public final Object payload;

    public TaskRunnable(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Swaps in the new style list under the list's lock, so readers that also lock it never see a
     * half-filled list. 8 is View.GONE, so the progress view is hidden first.
     */
    private final void refreshItems() {
        RgbLightSettingHost host = (RgbLightSettingHost) this.target;
        ArrayList newItems = (ArrayList) this.payload;
        ((FreeStyleSelectStyleActivity) host.owner).progressView.setVisibility(8);
        synchronized (((FreeStyleSelectStyleActivity) host.owner).items) {
            ((FreeStyleSelectStyleActivity) host.owner).items.clear();
            ((FreeStyleSelectStyleActivity) host.owner).items.addAll(newItems);
            RecyclerView recyclerView = ((FreeStyleSelectStyleActivity) host.owner).recyclerView;
            // The view or its adapter may not exist yet, and then the data is only stored.
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                ((FreeStyleSelectStyleActivity) host.owner).recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch returns on its own, so cases never fall through.
        switch (this.taskId) {
            case 0: {
                TypedDispatcher typedDispatcher = (TypedDispatcher) this.payload;
                IconPackManager iconPackManager = (IconPackManager) this.target;
                try {
                    AppLogger.INSTANCE.tag("IconPackManager");
                    ListenerAdapter.broadcastKey(IconPackManager.currentKey);
                    // Only the exact key "s_s" takes the local path, and any other key, including
                    // null, goes to the network request.
                    if (TextUtils.equals(IconPackManager.currentKey, "s_s")) {
                        iconPackManager.loadLocalOptions(typedDispatcher);
                    } else {
                        Context context = iconPackManager.context;
                        String key = IconPackManager.currentKey;
                        IconPackJsonCallback iconPackJsonCallback = new IconPackJsonCallback(iconPackManager, typedDispatcher);
                        Request.Companion.requestIconPack(context, key, iconPackJsonCallback);
                    }
                } catch (Exception e) {
                    // Any failure while starting the request falls back to the local options, so
                    // the dispatcher still receives a result.
                    Log.e("IconPackManager", "Error fetching options", e);
                    iconPackManager.loadLocalOptions(typedDispatcher);
                }
                return;
            }
            // Deletes the chosen photos for the given ids.
            case 2: {
                GallerySettingsActivity activity = (GallerySettingsActivity) this.target;
                ChosenPhotoDao dao = GalleryDatabase.getInstance(activity).chosenPhotoDao();
                ArrayList photoIds = (ArrayList) this.payload;
                // The files are looked up from the database rows, so they must be removed before
                // the rows are deleted, or there would be nothing left to find them.
                ChosenPhotoDao.deleteFiles(activity, dao.getChosenPhotos(photoIds));
                dao.deleteChosenPhotos(photoIds);
                return;
            }
            // Refreshes the most-used apps, then marks the newly installed components in the app
            // list.
            case 3: {
                AllAppsContainerView containerView = (AllAppsContainerView) this.target;
                containerView.updateMostApps();
                ArrayList newInstallApps = (ArrayList) this.payload;
                AlphabeticalAppsList mApps = containerView.mApps;
                mApps.setNewInstallAppsComponents(newInstallApps, true);
                // Predicted apps are pushed only in the horizontal drawer, and only once its paged
                // view exists.
                if (AllAppsContainerView.mIsHorizontalDrawer) {
                    AppsCustomizePagedView mAppsCustomizePagedView = containerView.mAppsCustomizePagedView;
                    if (mAppsCustomizePagedView != null) {
                        mAppsCustomizePagedView.updateSuggestAppInfos(mApps.getPredictedApps(), true);
                    }
                }
                return;
            }
            case 4:
                LiuDigtalClock.applyWallpaperColors((LiuDigtalClock) this.target, (WallpaperColor[]) this.payload);
                return;
            // Picks the clock text colour and weather icon. In auto mode with a known wallpaper
            // colour, the theme manager chooses dark or light text. Otherwise an explicit dark or
            // light setting is applied, and with neither, the colour is left unchanged.
            case 5: {
                LiuDigtalClock clockView = (LiuDigtalClock) ((ThemeManager) this.target).owner;
                WallpaperColor wallpaperColor;
                if (LiuDigtalClock.isAutoColor(clockView) && (wallpaperColor = (WallpaperColor) this.payload) != null) {
                    if (ThemeManager.getInstance().prefersDarkText(wallpaperColor)) {
                        clockView.updateTextColor(clockView.mDarkColor);
                    } else {
                        clockView.updateTextColor(clockView.mLightColor);
                    }
                } else if (LiuDigtalClock.isDarkText(clockView) || LiuDigtalClock.isLightText(clockView)) {
                    clockView.updateTextColor(LiuDigtalClock.isDarkText(clockView) ? clockView.mDarkColor : clockView.mLightColor);
                }
                // The weather icon comes from the clock's own weather data first, then from the
                // stored weather data, and finally from the unknown-weather drawable when neither
                // gives one.
                int iconRes;
                if (LiuDigtalClock.getWeather(clockView) != null) {
                    iconRes = LiuDigtalClock.getWeather(clockView).getIconRes();
                } else {
                    WeatherInfo weatherInfo = WidgetWeatherActivity.parseWeatherInfo(
                            WidgetWeatherActivity.loadWeatherData(LiuDigtalClock.getHostContext(clockView)), null);
                    iconRes = weatherInfo != null ? weatherInfo.getIconRes() : R.drawable.weather_unknow;
                }
                // The live icon table is used only when the clock asks for live icons and has
                // weather data, indexed by that weather's iconIndex.
                clockView.updateImageColor(clockView.userLiveWeatherIcon && LiuDigtalClock.getWeather(clockView) != null
                        ? WeatherIcons.liveIcons()[LiuDigtalClock.getWeather(clockView).iconIndex] : iconRes);
                return;
            }
            // Runs off the UI thread to load the wallpaper colour and hands it back through slot 0
            // of the payload array, which the caller then reads.
            case 6: {
                ClockTickRunnable clockTickRunnable = (ClockTickRunnable) this.target;
                WallpaperColor wallpaperColor = ThemeManager.getInstance().loadWallpaperColor(LiuDigtalClock.getHostContext(clockTickRunnable.clock));
                ((WallpaperColor[]) this.payload)[0] = wallpaperColor;
                return;
            }
            // Shows the exception message after a fixed prefix, as a long toast (duration 1).
            case 7: {
                String message = "创建失败：" + ((Exception) this.payload).getMessage();
                Toast.makeText((MainActivity) this.target, message, 1).show();
                return;
            }
            case 8:
                ((EditActivity) this.target).updateItems((ArrayList) this.payload);
                return;
            case 9: {
                // Unpacks the bundled "Dream bubble" wallpaper from the assets once and selects it
                Context targetContext = (Context) this.payload;
                Context context = (Context) this.target;
                String wallpaperDir = LiveEffectUtils.getWallpaperDir(context, "Dream bubble");
                File zipFile = new File(StringUtils.concat(wallpaperDir, ".zip"));
                File dirFile = new File(wallpaperDir);
                // Nothing is copied if either the zip or the unpacked folder already exists. The
                // map refresh below still runs on every call.
                if (!zipFile.exists() && !dirFile.exists()) {
                    try (InputStream input = context.getAssets().open("Dream bubble.zip")) {
                        boolean created;
                        if (!zipFile.exists()) {
                            try {
                                created = zipFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                created = true;
                            }
                        } else {
                            created = true;
                        }
                        // created means the zip is copied from the assets.
                        if (created) {
                            try (FileOutputStream output = new FileOutputStream(zipFile)) {
                                // The asset is copied in chunks of 262144 bytes (256 KiB).
                                byte[] buffer = new byte[262144];
                                while (true) {
                                    int read = input.read(buffer);
                                    // A read of zero or less ends the copy.
                                    if (read <= 0) {
                                        break;
                                    }
                                    output.write(buffer, 0, read);
                                }
                                input.close();
                                output.flush();
                                output.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                zipFile.delete();
                                throw new IOException(e);
                            }
                        }
                        WallpaperSelectFragment.upZipFile(zipFile, wallpaperDir);
                        WallpaperItem item = new WallpaperItem("Dream bubble");
                        item.installed = true;
                        // The item is saved as installed, with its use count raised from its
                        // starting value.
                        item.useCount++;
                        try {
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.wallpaper_preview_aurora_light);
                            String previewPath = LiveEffectUtils.getPreviewPath(context, "Dream bubble");
                            // If the preview resource cannot be decoded, no preview file is
                            // written, but the item still records the preview path and is saved.
                            if (bitmap != null) {
                                LiveEffectUtils.saveBitmap(previewPath, bitmap);
                            }
                            long time = LiveEffectUtils.getWallpaperTime(context, "Dream bubble");
                            item.previewPath = previewPath;
                            item.time = time;
                            LiveEffectUtils.saveWallpaperItem(context, item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The shared map is emptied and then refilled only with the "Dream bubble" entries
                // found in the saved list.
                HashMap<String, WallpaperItem> wallpaperInfos = WallpaperSelectFragment.wallpaperInfos;
                wallpaperInfos.clear();
                try {
                    ArrayList list = LiveEffectUtils.parseWallpaperItems(
                            LiveEffectPrefs.getPrefs(context).getString("pref_mine_wallpaper_data", ""));
                    for (int i = 0; i < list.size(); i++) {
                        String name = ((WallpaperItem) list.get(i)).name;
                        if (TextUtils.equals(name, "Dream bubble")) {
                            wallpaperInfos.put(name, (WallpaperItem) list.get(i));
                        }
                    }
                    // The wallpaper is selected on the payload context. If the saved list is not
                    // valid JSON, the selection is skipped without a message.
                    LiveEffectPrefs.setWallpaperType(targetContext, 0);
                    LiveEffectPrefs.setWallpaperName(targetContext, "Dream bubble");
                } catch (JSONException e) {
                }
                // The flag is set on every path, so it marks that this job has finished, not that
                // the copy succeeded.
                WallpaperSelectFragment.wallpaperCopyState[0] = Boolean.TRUE;
                return;
            }
            // Saves the bitmap as a JPEG at quality 80 to the file "blur" in the private "image"
            // folder (mode 0). Errors are ignored.
            case 10: {
                Context context = (Context) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                FileOutputStream fileOutputStream = null;
                try {
                    File file = new File(new ContextWrapper(context).getDir("image", 0), "blur");
                    fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                    fileOutputStream.close();
                } catch (Throwable e) {
                }
                // If the write threw before close, the stream is closed here, and any error from
                // closing is also ignored.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                    }
                }
                return;
            }
            // Replaces the theme list under its lock, then refreshes the view.
            case 11: {
                ThemeManager themeManager = (ThemeManager) this.target;
                ArrayList themes = (ArrayList) this.payload;
                synchronized (((ThemeLatestView) themeManager.owner).themes) {
                    ((ThemeLatestView) themeManager.owner).themes.clear();
                    ((ThemeLatestView) themeManager.owner).themes.addAll(themes);
                }
                ((ThemeLatestView) themeManager.owner).themes.size();
                ThemeLatestView themeLatestView = (ThemeLatestView) themeManager.owner;
                // The loading view is hidden (8, View.GONE) only once there is at least one theme,
                // so an empty result keeps it showing.
                if (themeLatestView.loadingView != null && !themeLatestView.themes.isEmpty()) {
                    themeLatestView.loadingView.setVisibility(8);
                }
                RecyclerView.Adapter adapter = themeLatestView.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            // Shows the yearly price from the billing SKU details.
            case 12:
                ((PrimeActivity) this.target).getYearSubTextView().setText("Yearly plan: " + ((com.android.billingclient.api.SkuDetails) this.payload).getPrice() + "/year");
                return;
            case 13:
                refreshItems();
                return;
            // Builds a style shortcut controller for the chosen item. It is set to not selected,
            // its settings are bound, and then it is added to the activity's container. The
            // controller is stored on the activity before these calls, which read it back from
            // there.
            case 14: {
                StrokeShadowSliderListener holder = (StrokeShadowSliderListener) this.target;
                FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) holder.getHost();
                FreeStyleItemBean freeStyleItemBean = (FreeStyleItemBean) this.payload;
                freeStyleSettingActivity.controller = new StyleShortcutController(freeStyleSettingActivity, freeStyleItemBean);
                ((ShortcutItemController) freeStyleSettingActivity.controller).setSelectedState(false);
                ((ShortcutItemController) freeStyleSettingActivity.controller).bindSettings(freeStyleSettingActivity.settings);
                AppShortcutController appShortcutController = freeStyleSettingActivity.controller;
                if (appShortcutController instanceof AppShortcutController) {
                    appShortcutController.bindTarget(freeStyleSettingActivity.target);
                }
                freeStyleSettingActivity.container.addController((ShortcutItemController) freeStyleSettingActivity.controller);
                return;
            }
            case 15: {
                // A null artwork leaves the shortcuts unchanged.
                ArtworkInfoShortcutController shortcutController = (ArtworkInfoShortcutController) this.target;
                Artwork artwork = (Artwork) this.payload;
                if (artwork != null) {
                    ContextWrapper context = shortcutController.context;
                    ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                    ShortcutInfo artworkInfoShortcut = null;
                    // Searches the dynamic shortcuts for the one with id "artwork_info", if there
                    // is one.
                    for (ShortcutInfo shortcutInfo : shortcutManager.getDynamicShortcuts()) {
                        if (shortcutInfo.getId().equals("artwork_info")) {
                            artworkInfoShortcut = shortcutInfo;
                        }
                    }
                    // When the artwork has a view intent, the shortcut is re-enabled if it was
                    // disabled and then published with the same id. Flag 1 on the intent is
                    // Intent.FLAG_GRANT_READ_URI_PERMISSION. Without an intent, an enabled
                    // shortcut is disabled with an explanatory message.
                    if (artwork.viewIntent != null) {
                        if (artworkInfoShortcut != null && !artworkInfoShortcut.isEnabled()) {
                            shortcutManager.enableShortcuts(Collections.singletonList("artwork_info"));
                        }
                        shortcutManager.addDynamicShortcuts(
                                Collections.singletonList(new ShortcutInfo.Builder(context, "artwork_info").setIcon(IconFactory.createInfoIcon(context))
                                .setShortLabel(context.getString(R.string.action_artwork_info))
                                .setIntent(artwork.viewIntent.addFlags(1)).build()));
                    } else if (artworkInfoShortcut != null && artworkInfoShortcut.isEnabled()) {
                        shortcutManager.disableShortcuts(Collections.singletonList("artwork_info"),
                                context.getString(R.string.action_artwork_info_disabled));
                    }
                }
                return;
            }
            // Gets the widget preview bitmap through ListJoiner.awaitResult. A null result leaves
            // the image view unchanged.
            case 16: {
                Bitmap bitmap = (Bitmap) ListJoiner.awaitResult(((ComposeWidgetView) this.target).previewSource, BitmapLoader.INSTANCE);
                if (bitmap != null) {
                    ImageView imageView = (ImageView) this.payload;
                    // A ShapeableImageView gets the bitmap as its background, and any other
                    // ImageView gets it as its image.
                    if (imageView instanceof ShapeableImageView) {
                        ((ShapeableImageView) imageView).setBackground(new BitmapDrawable(bitmap));
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }
                return;
            }
            // Unpacks the apply arguments and starts an ApplyWallpaperTask with the given bitmap.
            case 17: {
                PreviewApplyArgs applyArgs = (PreviewApplyArgs) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                f1_2 host = (f1_2) applyArgs.host;
                NetworkWallpaperInfo wallpaperInfo = (NetworkWallpaperInfo) applyArgs.info;
                WallpaperSetter wallpaperSetter = (WallpaperSetter) applyArgs.handler;
                new ApplyWallpaperTask(wallpaperSetter, wallpaperInfo, bitmap, applyArgs.extra, host).execute(new Void[0]);
                return;
            }
            // Handles every id without its own case. It restores the icon picker's scroll position
            // from the "SCROLL_POSITION_Y" entry in the bundle.
            default:
                ((IconPickerFragment) this.target).scrollView.setScrollY(((Bundle) this.payload).getInt("SCROLL_POSITION_Y"));
                return;
        }
    }

    /**
     * Always creates job 14. index is not stored.
     */
    public TaskRunnable(StrokeShadowSliderListener holder, int index, FreeStyleItemBean freeStyleItemBean) {
        this.taskId = 14;
        this.target = holder;
        this.payload = freeStyleItemBean;
    }
}
