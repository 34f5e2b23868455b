/*
 * Runs one of several unrelated jobs, picked by an integer kind, each reading two stored objects
 * through casts that depend on that kind. The jobs scan the device video store for a picker,
 * remove a preference key, forward a click, open a live wallpaper screen, reflectively stop an
 * activity during recreation, show an ad, display a downloaded media file, parse and order an
 * online theme list, and, by default, set up an EGL render loop for a player view. The branches
 * share no state beyond the three fields fixed at construction. Some branches do blocking work and
 * hand results to the UI thread through runOnUiThread or View.post.
 */
package androidx.media;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.app.UiTaskRunnable;

import ads.AdUnit;
import app.gallery.ListenerAdapter;
import geometry.ExportSize;
import model.ThemeInfo;
import app.nav.BackCallback;
import app.theme.paths.WallpaperUtils;
import app.recommend.RecommendHolder;
import recreate.RecreationHelper;
import render.GlRenderer;
import selection.VideoListUtils;
import tasks.ExportRunnable;
import app.frame.FrameTimer;
import app.liveeffect.util.LiveEffectUtils;

import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.MediaView;
import com.gallery.imageselector.VideoSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.midelor.ToolbarActivity;
import com.ixlevia.widget.ClickDelegate;
import com.spx.egl.MPlayerView;

import java.util.Objects;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Runnable that runs one of several unrelated tasks, chosen by kind. The meaning and type of c
 * and b depend on the case. Any value not matched by the cases below runs the default branch.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run: 2, 3, 6, 7, 8, 9, 11, 12 and 14 have their own branches, and
     * every other value runs the player setup branch.
     */
    public final int kind;
    /**
     * Read as obj in run; its type is whatever the chosen branch casts it to, so a mismatch throws
     * ClassCastException.
     */
    public final Object c;
    /**
     * Read as obj2 in run, with the same casting rule as c.
     */
    public final Object b;

    /**
     * Each branch ends in a return or an exception, so exactly one job runs per call.
     */
    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.c;
        Object obj2 = this.b;
        switch (i) {
            case 2:
                // obj2 supplies the content resolver, while obj is a ListenerAdapter whose target
                // receives the finished list.
                VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity) obj2;
                try {
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    Objects.toString(uri);
                    ContentResolver contentResolver = videoSelectorActivity.getContentResolver();
                    // Every column read below is looked up by name through getColumnIndex, so each
                    // one must be listed here.
                    String[] projection = {"_data", "title", "date_added", "_id", "duration"};
                    Cursor cursor = null;
                    try {
                        // A failed query leaves cursor null, so an empty list still goes through
                        // prepareList and is delivered. Rows come back in ascending date_added
                        // order.
                        cursor = contentResolver.query(uri, projection, null, null, "date_added");
                    } catch (Exception e) {
                    }
                    ArrayList videos = new ArrayList();
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(cursor.getColumnIndex("_data"));
                            if (!TextUtils.isEmpty(path)) {
                                // The extension is the text after the last dot, so "/m/clip.mp4"
                                // gives "mp4". With no dot, lastIndexOf returns -1 and
                                // substring(0) yields the whole path.
                                String extension = path.substring(path.lastIndexOf(".") + 1);
                                // Only these thirteen lowercase extensions are kept. The match is
                                // case-sensitive, so "clip.MP4" is skipped.
                                if (extension.equals("mp4") || extension.equals("mkv") || extension.equals("webm") || extension.equals("avi") || extension.equals("dat") || extension.equals("asf") || extension.equals("mov") || extension.equals("flv") || extension.equals("f4v") || extension.equals("rmvb") || extension.equals("ts") || extension.equals("vob") || extension.equals("wmv")) {
                                    String title = cursor.getString(cursor.getColumnIndex("title"));
                                    long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
                                    long videoDuration = cursor.getLong(cursor.getColumnIndex("duration"));
                                    // The item's content Uri appends the row's _id to the external
                                    // video Uri, so an _id of 42 gives that Uri followed by "/42".
                                    videos.add(new Image(path, dateAdded, title, videoDuration, ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndex("_id")))));
                                }
                            }
                        }
                        cursor.close();
                    }
                    // Newest first
                    Collections.reverse(videos);
                    // The reversed list and the activity go to prepareList with the flag set to
                    // true, and its result is what gets delivered.
                    ArrayList prepared = VideoListUtils.prepareList(videoSelectorActivity, videos, true);
                    // The adapter's target, not obj2, receives the list, so the two activities
                    // need not be the same object.
                    VideoSelectorActivity targetActivity = (VideoSelectorActivity) (((ListenerAdapter) obj).target);
                    targetActivity.videoList = prepared;
                    // videoList is assigned before the ExportRunnable of kind 3 is posted, so the
                    // UI-thread step sees the new list.
                    targetActivity.runOnUiThread(new ExportRunnable((ListenerAdapter) obj, 3));
                    return;
                } catch (Exception e) {
                    // Any failure here drops the whole result silently, and nothing is posted to
                    // the UI thread.
                    return;
                }
            // obj is the preference key and obj2 the editor. commit writes synchronously on the
            // calling thread.
            case 3:
                ((SharedPreferences.Editor) obj2).remove((String) obj).commit();
                return;
            case 6:
                // The delegate is disabled before the click is forwarded, so the listener already
                // sees enabled as false. With no listener, the delegate simply stays disabled.
                ClickDelegate clickDelegate = (ClickDelegate) obj;
                clickDelegate.enabled = false;
                View.OnClickListener onClickListener = clickDelegate.listener;
                if (onClickListener != null) {
                    onClickListener.onClick((View) obj2);
                    return;
                }
                return;
            // The obj2 runnable runs first, then back("") is called on obj if it is present. A
            // null obj2 throws NullPointerException before the callback.
            case 7:
                ((Runnable) obj2).run();
                BackCallback backCallback = (BackCallback) obj;
                if (backCallback != null) {
                    backCallback.back("");
                    return;
                }
                return;
            case 8:
                // Asks for the live wallpaper change screen for the service class in obj, resolved
                // inside obj2's package.
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                Class cls = (Class) obj;
                ToolbarActivity toolbarActivity = (ToolbarActivity) obj2;
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(toolbarActivity, cls));
                intent.addFlags(268435456);
                try {
                    toolbarActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // If the direct screen cannot be started, the generic live wallpaper chooser
                    // is tried instead. A second failure is swallowed, so the user may see
                    // nothing.
                    Intent chooserIntent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                    chooserIntent.addFlags(268435456);
                    try {
                        toolbarActivity.startActivity(chooserIntent);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            case 9:
                try {
                    // Uses the stop method that RecreationHelper resolved, preferring the variant
                    // that takes a reason string and falling back to the two-argument one. obj2 is
                    // the receiver and obj the first argument.
                    Method method = RecreationHelper.performStopWithReason;
                    if (method != null) {
                        method.invoke(obj2, obj, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreationHelper.performStopLegacy.invoke(obj2, obj, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only an exact RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses and other messages are dropped. An exception thrown
                    // inside the invoked method arrives wrapped in InvocationTargetException,
                    // which is not a RuntimeException, so it reaches the logging branch.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            // Shows the ad unit in obj2, using obj as its Context.
            case 11:
                ((AdUnit) obj2).show((Context) obj);
                return;
            case 12:
                RecommendHolder recommendHolder = (RecommendHolder) obj;
                // Nothing is shown once the holder's activity is finishing. A null or missing file
                // also ends the branch.
                if (!((AppRecommendActivity) recommendHolder.activity).isFinishing()) {
                    File file = (File) obj2;
                    if (file != null && file.exists()) {
                        String name = file.getName();
                        // The display mode is chosen by name suffix: ".png" is shown as a still
                        // image, ".gif" as an animation, and anything else is played as video. The
                        // check is case-sensitive, so "a.PNG" goes down the video path.
                        if (name.endsWith(".png")) {
                            ((AppRecommendActivity) recommendHolder.activity).mediaView.showPng(file);
                            return;
                        } else if (name.endsWith(".gif")) {
                            ((AppRecommendActivity) recommendHolder.activity).mediaView.showGif(file);
                            return;
                        } else {
                            MediaView mediaView = ((AppRecommendActivity) recommendHolder.activity).mediaView;
                            if (file.exists()) {
                                // Plays the file by its absolute path, then makes the video view
                                // visible and starts playback.
                                mediaView.videoView.setVideoPath(file.getAbsolutePath());
                                mediaView.videoView.setVisibility(0);
                                mediaView.videoView.start();
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            case 14:
                // obj is the view that owns the theme state; obj2 is the list that receives the
                // ordered themes.
                ThemeLatestView themeLatestView = (ThemeLatestView) obj;
                String configJson = null;
                try {
                    // A load failure or an empty result returns here, leaving both parsedThemes
                    // and obj2 untouched.
                    configJson = ThemeConfigService.loadConfigJson();
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(configJson)) {
                    return;
                }
                ArrayList newThemes = new ArrayList();
                try {
                    // A missing "themes" array leaves newThemes empty, and it is still stored
                    // below.
                    JSONArray themesArray = new JSONObject(configJson).optJSONArray("themes");
                    if (themesArray != null) {
                        for (int index = 0; index < themesArray.length(); index++) {
                            JSONObject themeJson = themesArray.getJSONObject(index);
                            ThemeInfo themeInfo = new ThemeInfo();
                            // These are the ThemeInfo's own lists, filled in place, so writes here
                            // change the theme object directly.
                            ArrayList tags = themeInfo.tags;
                            ArrayList categories = themeInfo.categories;
                            ArrayList previewUrls = themeInfo.previewUrls;
                            ArrayList tallPreviewUrls = themeInfo.tallPreviewUrls;
                            // Entries whose theme_version is above 2 are skipped. A missing
                            // version counts as 1 and is accepted.
                            if (themeJson.optInt("theme_version", 1) <= 2) {
                                themeInfo.themeName = themeJson.optString("theme_name");
                                themeInfo.themePath = WallpaperUtils.storageRoot;
                                themeInfo.themeId = themeJson.optInt("theme_id");
                                themeInfo.likeCount = themeJson.optInt("theme_like");
                                themeInfo.zipSize = themeJson.optDouble("zip_size");
                                themeInfo.isPrime = themeJson.optInt("prime_tag") == 1;
                                tags.clear();
                                JSONArray tagsArray = themeJson.optJSONArray("tag_category");
                                if (tagsArray != null) {
                                    for (int tagIndex = 0; tagIndex < tagsArray.length(); tagIndex++) {
                                        tags.add(tagsArray.getString(tagIndex));
                                    }
                                }
                                previewUrls.clear();
                                JSONArray previewArray = themeJson.optJSONArray("theme_preview");
                                if (previewArray != null) {
                                    for (int previewIndex = 0; previewIndex < previewArray.length(); previewIndex++) {
                                        // Uri.encode leaves the listed characters unescaped, so
                                        // slashes, query separators and existing percent escapes
                                        // survive, while a space becomes "%20".
                                        String encoded = Uri.encode(previewArray.getString(previewIndex), "-![.:/,%?&=]");
                                        if (encoded != null) {
                                            if (encoded.contains("ZZZ_winner_")) {
                                                // Package-specific preview replaces the matching default preview
                                                if ("com.winner.launcher".equals(themeLatestView.context.getPackageName())) {
                                                    String replace = encoded.replace("ZZZ_winner_", "");
                                                    // Strips the marker and any query string to get a
                                                    // base to search for. For example,
                                                    // "p/ZZZ_winner_a.jpg?v=2" gives "p/a.jpg", and the
                                                    // first earlier preview containing that text is
                                                    // swapped for the marked URL. A marked URL can only
                                                    // replace a preview added before it, and under any
                                                    // other package it is dropped.
                                                    String baseUrl = Pattern.compile("\\?.*").matcher(replace).replaceAll("");
                                                    for (int slot = 0; slot < previewUrls.size(); slot++) {
                                                        if (((String) previewUrls.get(slot)).contains(baseUrl)) {
                                                            previewUrls.set(slot, encoded);
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                previewUrls.add(encoded);
                                            }
                                        }
                                    }
                                }
                                // Tall previews are cleared only when the array is present;
                                // otherwise the object's existing entries are kept.
                                JSONArray tallArray = themeJson.optJSONArray("theme_preview_9-19");
                                if (tallArray != null) {
                                    tallPreviewUrls.clear();
                                    for (int tallIndex = 0; tallIndex < tallArray.length(); tallIndex++) {
                                        tallPreviewUrls.add(Uri.encode(tallArray.getString(tallIndex), "-![.:/,%?&=]"));
                                    }
                                }
                                // The cover is the first tall preview if there is one, else the
                                // first regular preview, else it is left unset.
                                if (LiveEffectUtils.isCollectionNotEmpty(tallPreviewUrls)) {
                                    themeInfo.coverUrl = (String) tallPreviewUrls.get(0);
                                } else if (LiveEffectUtils.isCollectionNotEmpty(previewUrls)) {
                                    themeInfo.coverUrl = (String) previewUrls.get(0);
                                }
                                categories.clear();
                                // getJSONArray throws when "category_name" is missing. That aborts
                                // the whole parse through the outer catch, before parsedThemes or
                                // obj2 are touched.
                                JSONArray categoryArray = themeJson.getJSONArray("category_name");
                                for (int categoryIndex = 0; categoryIndex < categoryArray.length(); categoryIndex++) {
                                    categories.add(categoryArray.getString(categoryIndex));
                                }
                                if (categories != null) {
                                    // A theme with no categories is skipped; otherwise its first
                                    // category becomes the one checked against "Latest" below.
                                    if (categories.size() <= 0) {
                                        continue;
                                    } else {
                                        themeInfo.category = (String) categories.get(0);
                                    }
                                }
                                String zipUrl = themeJson.optString("zip_url");
                                themeInfo.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]");
                                // Only themes with a non-empty zip URL can be added.
                                if (!TextUtils.isEmpty(themeInfo.zipUrl)) {
                                    themeInfo.isOnline = true;
                                    themeInfo.themePackageName = "com.welrovan.theme." + themeInfo.themeName;
                                    // "com.welrovan.theme." is 19 characters long, so
                                    // substring(19) gives back themeName. For example,
                                    // "com.welrovan.theme.Blue" yields "Blue". A theme already
                                    // present under themePath is left out.
                                    if (!new File(themeInfo.themePath + themeInfo.themePackageName.substring(19)).exists()) {
                                        // Positions come from the view's running counter, which
                                        // persists across runs, so numbers keep rising rather than
                                        // restarting at zero.
                                        int position = themeLatestView.nextPosition;
                                        themeLatestView.nextPosition = position + 1;
                                        themeInfo.position = position;
                                        newThemes.add(themeInfo);
                                    }
                                }
                            }
                        }
                    }
                    // The full parsed list is stored before filtering, so it holds every accepted
                    // theme, not only those placed in obj2.
                    themeLatestView.parsedThemes = newThemes;
                    ArrayList latestThemes = (ArrayList) obj2;
                    ArrayList taggedThemes = new ArrayList();
                    Iterator themeIterator = newThemes.iterator();
                    nextTheme:
                    while (themeIterator.hasNext()) {
                        ThemeInfo candidate = (ThemeInfo) themeIterator.next();
                        // With a non-empty tabKey, a theme goes into both lists if any of its tags
                        // is a substring of tabKey, and its category is then not checked. For
                        // example, the tag "Win" matches the tabKey "WinStore".
                        if (!TextUtils.isEmpty(KKStoreTabHostActivity.tabKey)) {
                            Iterator tagIterator = candidate.tags.iterator();
                            while (tagIterator.hasNext()) {
                                if (KKStoreTabHostActivity.tabKey.contains((String) tagIterator.next())) {
                                    latestThemes.add(candidate);
                                    taggedThemes.add(candidate);
                                    continue nextTheme;
                                }
                            }
                        }
                        // Otherwise a theme is added only if its category equals "Latest" or
                        // "Lastest", ignoring case.
                        if (candidate.category.equalsIgnoreCase("Latest") || candidate.category.equalsIgnoreCase("Lastest")) {
                            latestThemes.add(candidate);
                        }
                    }
                    // If no theme qualified, the branch ends here with obj2 unchanged.
                    if (LiveEffectUtils.isCollectionNotEmpty(latestThemes)) {
                        SharedPreferences sharedPreferences = themeLatestView.context.getSharedPreferences("store_pref_file", 0);
                        int sortMode = 2;
                        try {
                            // The sort mode defaults to 2. If the stored value cannot be read as
                            // an int, the key is removed and 2 is used. Any mode other than 0 or 1
                            // keeps the parse order.
                            sortMode = sharedPreferences.getInt("theme_latest_sort", 2);
                        } catch (Exception e) {
                            sharedPreferences.edit().remove("theme_latest_sort").apply();
                        }
                        if (sortMode == 0) {
                            Collections.shuffle(latestThemes);
                            if (LiveEffectUtils.isCollectionNotEmpty(taggedThemes)) {
                                Collections.shuffle(taggedThemes);
                                // Mode 0 shuffles both lists. If tabKey is "Win" or there are at
                                // most two tagged themes, all tagged themes move to the front in
                                // their shuffled order. Otherwise only the first two tagged themes
                                // are swapped into slots 0 and 1, and the rest stay where the
                                // shuffle put them.
                                if (TextUtils.equals(KKStoreTabHostActivity.tabKey, "Win") || taggedThemes.size() <= 2) {
                                    latestThemes.removeAll(taggedThemes);
                                    latestThemes.addAll(0, taggedThemes);
                                } else {
                                    Collections.swap(latestThemes, 0, latestThemes.indexOf(taggedThemes.get(0)));
                                    Collections.swap(latestThemes, 1, latestThemes.indexOf(taggedThemes.get(1)));
                                }
                            }
                        } else if (sortMode == 1) {
                            // Mode 1 sorts with LikeCountComparator built with the argument 7.
                            Collections.sort(latestThemes, new androidx.coordinatorlayout.widget.LikeCountComparator(7));
                        }
                        // The four extra entries below are added only when the host package
                        // matches this name; any other package stops after ordering.
                        if (!TextUtils.equals(themeLatestView.getContext().getPackageName(), "launcher.mi.launcher.v2")) {
                            return;
                        }
                        // Fixed entries built locally. Each one's position equals the current size
                        // of the view's themes list, so all four share the same position value.
                        ThemeInfo luxuryTheme = new ThemeInfo();
                        luxuryTheme.themeName = "MIUI Light Luxury";
                        luxuryTheme.themePackageName = themeLatestView.getContext().getPackageName() + ".Mi10";
                        luxuryTheme.isInstalled = false;
                        luxuryTheme.previewUrls.add("https://themes.example/constellation_theme/miui_preview_defalut_2.jpg");
                        luxuryTheme.coverUrl = "https://themes.example/constellation_theme/miui_preview_defalut_2.jpg";
                        luxuryTheme.themePath = WallpaperUtils.storageRoot;
                        luxuryTheme.isOnline = true;
                        ArrayList existingThemes = themeLatestView.themes;
                        luxuryTheme.position = existingThemes.size();
                        luxuryTheme.zipSize = 0.12d;
                        luxuryTheme.previewResId = R.drawable.wallpaper_default;
                        luxuryTheme.likeCount = 7398;
                        luxuryTheme.baseLikeCount = 7398;
                        ThemeInfo manTheme = new ThemeInfo();
                        manTheme.themeName = "MIUI Man";
                        manTheme.themePackageName = "com.welrovan.theme.MIUI Man";
                        manTheme.isOnline = true;
                        manTheme.zipUrl = "https://themes.example/constellation_theme/MIUI Man.zip";
                        manTheme.previewUrls.add("https://themes.example/constellation_theme/miui_preview_man_2.jpg");
                        manTheme.coverUrl = "https://themes.example/constellation_theme/miui_preview_man_2.jpg";
                        manTheme.themePath = WallpaperUtils.storageRoot;
                        manTheme.isInstalled = false;
                        manTheme.position = existingThemes.size();
                        manTheme.likeCount = 5342;
                        manTheme.zipSize = 0.12d;
                        ThemeInfo ladyTheme = new ThemeInfo();
                        ladyTheme.themeName = "MIUI Lady";
                        ladyTheme.themePackageName = "com.welrovan.theme.MIUI Lady";
                        ladyTheme.isOnline = true;
                        ladyTheme.zipUrl = "https://themes.example/constellation_theme/MIUI Lady.zip";
                        ladyTheme.previewUrls.add("https://themes.example/constellation_theme/miui_preview_lady_2.jpg");
                        ladyTheme.coverUrl = "https://themes.example/constellation_theme/miui_preview_lady_2.jpg";
                        ladyTheme.themePath = WallpaperUtils.storageRoot;
                        ladyTheme.isInstalled = false;
                        ladyTheme.position = existingThemes.size();
                        ladyTheme.likeCount = 4811;
                        ladyTheme.zipSize = 0.12d;
                        ThemeInfo businessTheme = new ThemeInfo();
                        businessTheme.themeName = "MIUI Business";
                        businessTheme.themePackageName = "com.welrovan.theme.MIUI Business";
                        businessTheme.isOnline = true;
                        businessTheme.zipUrl = "https://themes.example/constellation_theme/MIUI Business.zip";
                        businessTheme.previewUrls.add("https://themes.example/constellation_theme/miui_preview_business_2.jpg");
                        businessTheme.coverUrl = "https://themes.example/constellation_theme/miui_preview_business_2.jpg";
                        businessTheme.themePath = WallpaperUtils.storageRoot;
                        businessTheme.isInstalled = false;
                        businessTheme.position = existingThemes.size();
                        businessTheme.zipSize = 0.13d;
                        businessTheme.likeCount = 3951;
                        // Each bound is one larger than the last because each insert grows the
                        // list by one, capped at the current size plus one. This keeps the four
                        // extras among the first few slots.
                        latestThemes.add(new Random().nextInt(Math.min(4, latestThemes.size() + 1)), businessTheme);
                        latestThemes.add(new Random().nextInt(Math.min(5, latestThemes.size() + 1)), manTheme);
                        latestThemes.add(new Random().nextInt(Math.min(6, latestThemes.size() + 1)), ladyTheme);
                        latestThemes.add(new Random().nextInt(Math.min(7, latestThemes.size() + 1)), luxuryTheme);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Parse errors are printed and the branch ends. A failure before filtering
                    // leaves obj2 unchanged.
                    e.printStackTrace();
                    return;
                }
            default:
                // obj is the player view and obj2 the texture that the new Surface wraps.
                MPlayerView mPlayerView = (MPlayerView) obj;
                Surface surface = new Surface((SurfaceTexture) obj2);
                mPlayerView.eglHelper = new androidx.slidingpanelayout.widget.e_2(surface);
                androidx.slidingpanelayout.widget.e_2 eglCore = ((MPlayerView) obj).eglHelper;
                // Binds the helper's surface as both the draw and read surface, together with its
                // context, on this thread. A failure throws and ends the run.
                if (!EGL14.eglMakeCurrent((EGLDisplay) eglCore.a, (EGLSurface) eglCore.c, (EGLSurface) eglCore.c, (EGLContext) eglCore.b)) {
                    throw new RuntimeException("eglMakeCurrent failed");
                }
                MPlayerView playerView = (MPlayerView) obj;
                new FrameTimer();
                playerView.renderer = new GlRenderer(((MPlayerView) obj).bridge);
                GlRenderer glRenderer = ((MPlayerView) obj).renderer;
                int width = ((MPlayerView) obj).width;
                int height = ((MPlayerView) obj).height;
                // The input size follows the view's stored width and height, while the output is
                // fixed at 540 by 960.
                glRenderer.inputSize = new ExportSize(width, height);
                glRenderer.outputSize = new ExportSize(540, 960);
                // The renderer is started before the UI task of kind 29 is posted back through the
                // view.
                glRenderer.start();
                ((MPlayerView) obj).post(new UiTaskRunnable(this, 29));
                // Keep the render thread alive while the player is running
                while (((MPlayerView) obj).running) {
                    try {
                        // Polls every 20 ms. An interrupt is only printed and the loop keeps
                        // going, so the branch ends only when running turns false.
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }

    /**
     * Stores its first argument in b and its third in c, the reverse of the other constructor's
     * order. Callers must order arguments to match the overload they choose.
     */
    public MultiTaskRunnable(Object obj, int kind, Object obj2, boolean z) {
        this.kind = kind;
        this.b = obj;
        this.c = obj2;
    }

    /**
     * Stores obj as c and obj2 as b, so they are read in run as obj and obj2 respectively.
     */
    public MultiTaskRunnable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.c = obj;
        this.b = obj2;
    }
}
