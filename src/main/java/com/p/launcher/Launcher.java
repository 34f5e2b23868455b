/*
 * Builds a list of launch entries and starts the chosen screen, and receives the photo picked for
 * a clock widget. onCreate fills two lists side by side, one title and one intent per entry,
 * through addEntry. It then shows the titles in a ListView, and a tap starts the intent at the
 * same position. The photo picker is registered when the activity is constructed. Its result is
 * copied into app storage, saved for the widget through WidgetConfigUtils, and then shown on that
 * widget view.
 */
package com.p.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.example.search.SearchActivity;
import com.p.launcher.setting.HelpActivity;
import com.welrovan.sidebar.StorageManageActivity;
import com.tortadex.rgbLight.RGBLightSettingActivity;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's start: a plain list of entries, each starting one screen of the app the way the
 * app's own code starts it.
 */
public class Launcher extends AppCompatActivity {
    /**
     * Kept in step with intents: every entry is appended to both lists by addEntry, so index i of
     * titles labels the intent at index i. Adding to only one list would make taps start the wrong
     * screen.
     */
    final List<String> titles = new ArrayList<>();
    /**
     * Indexed by the list's click position, so its order must match titles exactly.
     */
    final List<Intent> intents = new ArrayList<>();
    /** The compose clock widget whose photo is being picked (ClockWeatherClickListener sets it). */
    public com.p.launcher.widget.custom.ComposeClockWeatherWidgetView customClockWeatherWidgetView;
    /** Picks one image, which becomes that widget's frame photo. */
    public final ActivityResultLauncher<String> imageSinglePick = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::onWidgetPhotoPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById(R.id.entries) below, which needs this layout.
        setContentView(R.layout.launcher);
        // The four help entries all open HelpActivity and differ only in the page number passed as
        // an extra.
        addHelpEntry(R.string.help, 201);
        addHelpEntry(R.string.about, 202);
        addHelpEntry(R.string.pref_privacy_policy, 205);
        addHelpEntry(R.string.pref_terms_of_service, 206);
        addEntry(R.string.search_title, new Intent(this, SearchActivity.class));
        addEntry(R.string.storage_title, new Intent(this, StorageManageActivity.class));
        // The store screen is named by a class-name string in this package, so it is resolved only
        // when the entry is tapped. The entries for mine themes, mine wallpapers and local
        // wallpapers below use the same component and differ only in EXTRA_TAB_STRING.
        addEntry(R.string.theme_store_wallpapers, new Intent().setComponent(new ComponentName(getPackageName(),
                "com.welrovan.lib.theme.KKStoreTabHostActivity")).putExtra("EXTRA_TAB_STRING", "WALLPAPER"));
        addEntry(R.string.libe_rgb_light_title, new Intent(this, RGBLightSettingActivity.class));
        addEntry(R.string.gallery_settings_title, new Intent(this, GallerySettingsActivity.class));
        addEntry(R.string.video_clip_title, new Intent(this, com.videoclip.MainActivity.class));
        addEntry(R.string.cleaner_title, new Intent(this, com.welrovan.sidebar.CleanerActivity.class));
        addEntry(R.string.auto_wallpaper_about_title, new Intent(this, com.welrovan.auto.wallpaper.settings.AboutActivity.class));
        addEntry(R.string.set_default_launcher_title, new Intent(this, com.midelor.launcherguide.GuideSetDefaultActivity.class));
        addEntry(R.string.feedback_title, new Intent(this, com.example.feedback_client.MainActivity.class));
        addEntry(R.string.icon_picker_title, new Intent(this, com.android.wallpaper.picker.CustomizationPickerActivity.class));
        addEntry(R.string.welcome_guide_title, new Intent(this, com.p.launcher.welcomeguide.QuickSettingActivity.class));
        addEntry(R.string.sidebar_title, new Intent(this, com.welrovan.sidebar.SidebarActivity.class));
        addEntry(R.string.eye_protection_title, new Intent(this, com.welrovan.sidebar.EyeProtectionActivity.class));
        addEntry(R.string.icon_studio_title, new Intent(this, com.galnerel.edit.studio.HomeActivity.class));
        addEntry(R.string.icon_studio_editor_title, new Intent(this, com.galnerel.edit.studio.MainActivity.class)
                .putExtra("config", ""));
        addEntry(R.string.parallax_wallpapers_title, new Intent().setComponent(new ComponentName(this,
                com.gallerio.compat.ParallaxWallpaperActivity.class)));
        // Resolved by its action, but setPackage limits the match to activities of this app.
        addEntry(R.string.prime_entry_title, new Intent("com.x.live.billing.PrimeActivity").setPackage(getPackageName()));
        addEntry(R.string.prime_title, new Intent().setComponent(new ComponentName(this, com.p.ad.billing.PrimeActivityNew.class)));
        // Named by string, so the class is looked up only when the entry is started.
        addEntry(R.string.upgrade_prime_entry_title, new Intent().setClassName(this, "com.p.ad.billing.UpgradePrimeDialogActivity"));
        addEntry(R.string.pic_motion_title, new Intent(this, com.tortadex.picmotion.PicMotionActivity.class));
        addEntry(R.string.edit_title, new Intent(this, com.tortadex.edit.EditActivity.class));
        // Takes the first element of wallpaper_categories_name, so that array must hold at least
        // one item or this line throws while the list is being built.
        addEntry(R.string.wallpaper_category_title, new Intent(this, com.welrovan.theme.store.WallpaperEachCategoryActivity.class)
                .putExtra("wallpaper_data", getResources().getStringArray(R.array.wallpaper_categories_name)[0]));
        // Tells the image selector to allow at most 9 images.
        addEntry(R.string.image_selector_title, new Intent(this, com.gallery.imageselector.ImageSelectorActivity.class)
                .putExtra(com.gallery.imageselector.ImageSelectorActivity.EXTRA_MAX_COUNT, 9));

        addEntry(R.string.libe_wallpaper_list_title, new Intent(this, com.tortadex.wallpaper.WallpaperListActivity.class));
        addEntry(R.string.libe_breath_light_title, new Intent(this, com.tortadex.rgbLight.BreathLightSettingActivity.class));
        addEntry(R.string.libe_live_effect_title, new Intent(this, com.tortadex.LiveEffectSettingActivity.class));
        addEntry(R.string.libe_picture_effect_title, new Intent(this, com.tortadex.PictureEffectSettingActivity.class));
        // Opens the same picker as the icon picker entry, with EXTRA_COLOR_FORM set to true.
        addEntry(R.string.icon_colour_picker_title, new Intent(this, com.android.wallpaper.picker.CustomizationPickerActivity.class)
                .putExtra(com.android.wallpaper.picker.CustomizationPickerActivity.EXTRA_COLOR_FORM, true));

        com.p.launcher.widget.custom.LauncherWidgets.host(this);
        addEntry(R.string.mine_themes_title, new Intent().setComponent(new ComponentName(getPackageName(),
                "com.welrovan.lib.theme.KKStoreTabHostActivity")).putExtra("EXTRA_TAB_STRING", "MINE_THEME"));
        addEntry(R.string.mine_wallpapers_title, new Intent().setComponent(new ComponentName(getPackageName(),
                "com.welrovan.lib.theme.KKStoreTabHostActivity")).putExtra("EXTRA_TAB_STRING", "MINE_WALLPAPER"));
        addEntry(R.string.local_wallpapers_title, new Intent().setComponent(new ComponentName(getPackageName(),
                "com.welrovan.lib.theme.KKStoreTabHostActivity")).putExtra("EXTRA_TAB_STRING", "LOCAL_WALLPAPER"));
        // Rows appear in the order addEntry was called. For example, positions 0 to 3 are the help
        // pages and position 4 starts SearchActivity.
        ListView list = findViewById(R.id.entries);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(intents.get(position)));
    }

    /** Back at the front (e.g. from the weather page): the clocks show the stored weather again. */
    @Override
    protected void onRestart() {
        // onRestart runs only when the activity comes back from the stopped state, not on its
        // first start.
        super.onRestart();
        com.p.launcher.widget.custom.LauncherWidgets.showWeather(this);
    }

    /** The task posted to the launcher: its entry list is drawn again. */
    public static void onPostedTask(Launcher launcher) {
        // Does nothing when the launcher is null or finishing. Otherwise invalidateViews redraws
        // each visible row.
        if (launcher != null && !launcher.isFinishing()) {
            ((ListView) launcher.findViewById(R.id.entries)).invalidateViews();
        }
    }

    /** The picked image is copied into the app's files and stored as the widget's frame photo. */
    private void onWidgetPhotoPicked(Uri uri) {
        // The field is read once, so the null check, the file name and the lambda all use the same
        // view even if the field is reassigned meanwhile.
        com.p.launcher.widget.custom.ComposeClockWeatherWidgetView view = customClockWeatherWidgetView;
        // GetContent delivers null when the user cancels, and without a target widget there is
        // nowhere to store the photo.
        if (uri == null || view == null) return;
        // There is one file per widget id, so picking again for the same widget overwrites that
        // widget's earlier photo.
        java.io.File file = new java.io.File(getFilesDir(), "widget_photo_" + view.getWidgetId());
        try (java.io.InputStream in = getContentResolver().openInputStream(uri)) {
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            // runBlocking holds the calling thread until setWidgetPhoto finishes, so the photo is
            // stored before showPhoto runs.
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> com.p.launcher.widget.custom.WidgetConfigUtils.Companion.setWidgetPhoto(this, view.getWidgetId(), file, cont));
            view.showPhoto();
        } catch (Exception e) {
            // Any failure in the copy or the store is only printed. showPhoto is skipped, so the
            // view keeps what it showed before.
            e.printStackTrace();
        }
    }

    /**
     * The title string is resolved at once, when the entry is added.
     */
    private void addEntry(int title, Intent intent) {
        titles.add(getString(title));
        intents.add(intent);
    }

    private void addHelpEntry(int title, int page) {
        addEntry(title, new Intent(this, HelpActivity.class).putExtra("switch_webview_select", page));
    }
}
