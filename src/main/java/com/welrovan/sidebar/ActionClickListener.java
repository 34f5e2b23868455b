/*
 * Turns one click handler into several, chosen by the integer action given at construction: 0
 * saves an eye-protection end time, 1 opens a calendar intent or asks for calendar access, 2
 * reloads a wallpaper crop from a Uri, 3 opens a hot site, 4 moves a layer down one place, 5 opens
 * the favorites picker or launches an app, 6 opens a store page, 7 starts a wallpaper screen, and
 * any other value selects an image. The target and payload are stored untyped and cast inside each
 * branch, so each action needs the matching object types or the cast fails with a
 * ClassCastException.
 */
package com.welrovan.sidebar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.nav.UiUtils;
import app.imageselect.ImageAdapter;
import app.launcher.UserHandleCompat;
import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;
import app.sidebar.holders.AppEntry;
import app.sidebar.holders.ToolsGridHolder;
import pager.PagerItem;
import com.android.wallpaperpicker.WallpaperCropActivity;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.plauncher.R;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.sidebar.view.OSCalendarView;
import com.welrovan.sidebar.view.SidebarCardAdapter;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.midelor.compat.ComponentKey;

import hotsite.HotSiteAdapter;
import hotsite.HotSiteViewHolder;
import hotsitemodel.HotSiteItem;
import fb.Layer;
import fb.LayerParams;
import prefs.PreferenceHelper;
import layer.editor.LayerAdapter;
import layer.editor.LayerConfigSheet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import model.WallpaperData;
import themestore.WallpaperStoreFragment;
import selector.SelectionStyle;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

import rounded.corners.roundcorner.MainActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the switch branch in onClick; any value outside 0 to 7 falls to the image-selection
     * branch.
     */
    public final int action;
    /**
     * The object the click acts on; its expected type depends on action, such as
     * EyeProtectionActivity for 0 or ImageAdapter for the default branch.
     */
    public final Object target;
    /**
     * Extra data for the branch, such as the time picker, intent, Uri, view holder, adapter, app
     * entry, dialog, wallpaper data or image; it may be null only where the branch checks for it,
     * as the dialog in action 6 does.
     */
    public final Object payload;

    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                MaterialTimePicker picker = (MaterialTimePicker) payload;
                // The "00" pattern pads each part to two digits, so hour 7 and minute 5 give
                // "07:05".
                NumberFormat formatter = new DecimalFormat("00");
                String timeString =
                        formatter.format(picker.getHour()) + ":" + formatter.format(picker.getMinute());

                SharedPreferences prefs =
                        PreferenceManager.getDefaultSharedPreferences(((EyeProtectionActivity) target));
                ((EyeProtectionActivity) target).showOverlay();
                ((EyeProtectionActivity) target).turnOffTimeText.setText(timeString);
                // commit writes the preference synchronously, so the new end time is stored before
                // the schedule check below reads it.
                prefs.edit().putString("pref_protection_end_time", timeString).commit();
                ((EyeProtectionActivity) target).showOverlay();
                // Turns eye protection on at once only when the current time already falls inside
                // the new schedule and timed mode is on; otherwise the switch keeps its state.
                if (((EyeProtectionActivity) target).isWithinScheduledTime()) {
                    if (((EyeProtectionActivity) target).timingSwitch.isChecked()) {
                        ((EyeProtectionActivity) target).eyeProtectionSwitch.setChecked(true);
                    }
                }
                return;
            }
            case 1: {
                // Below API 23, or once permission is granted, this falls through to launching the
                // payload intent.
                if (UiUtils.isApi23 &&
                        androidx.core.content.ContextCompat.checkSelfPermission(((OSCalendarView) target).getContext(), Manifest.permission.READ_CALENDAR) !=
                                PackageManager.PERMISSION_GRANTED) {
                    if (((OSCalendarView) target).getContext() instanceof Activity) {
                        androidx.core.app.ActivityCompat.requestPermissions((Activity) ((OSCalendarView) target).getContext(),
                                new String[] { Manifest.permission.READ_CALENDAR }, 0);
                    } else {
                        // The view's context may be a wrapper around the activity, so the loop
                        // unwraps base contexts until it reaches an Activity or runs out of
                        // wrappers. If none is found, no request is made and the click does
                        // nothing.
                        Context base = ((OSCalendarView) target).getContext();
                        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
                            base = ((ContextWrapper) base).getBaseContext();
                        }
                        if (base instanceof Activity) {
                            androidx.core.app.ActivityCompat.requestPermissions((Activity) base,
                                    new String[] { Manifest.permission.READ_CALENDAR }, 0);
                        }
                    }
                } else {
                    // A failed launch, for example when no app handles the intent, is ignored.
                    try {
                        ((OSCalendarView) target).getContext().startActivity((Intent) payload);
                    } catch (Exception e) {
                    }
                }
                return;
            }
            case 2: {
                // Hides e if it is set, then passes the Uri to k with null and false.
                if (((WallpaperCropActivity) target).e != null) {
                    ((WallpaperCropActivity) target).e.setVisibility(View.GONE);
                }
                ((WallpaperCropActivity) target).k(((Uri) payload), null, false);
                return;
            }
            case 3: {
                // The holder's position is used as an index into the host's items list, so both
                // must list sites in the same order.
                int pos = ((HotSiteViewHolder) payload).getPosition();
                SearchActivity host = (SearchActivity) ((HotSiteAdapter) target).helper.host;
                LiveEffectUtils.openUrlInBrowser(host, ((HotSiteItem) host.items.get(pos)).url);
                return;
            }
            case 4: {
                Layer current = ((LayerConfigSheet) target).currentLayer;
                if (current != null) {
                    // Moves the current layer one place toward the end of the list. With three
                    // layers and the current one at index 1, it swaps with index 2; at index 2 the
                    // size check below is false and nothing changes.
                    int index = ((LayerConfigSheet) target).layers.indexOf(current);
                    if (((LayerConfigSheet) target).layers.size() > 0) {
                        if (index < ((LayerConfigSheet) target).params.size() - 1) {
                            LayerParams currentParam = (LayerParams) ((LayerConfigSheet) target).params.get(index);
                            LayerParams nextParam = (LayerParams) ((LayerConfigSheet) target).params.get(index + 1);

                            // pendingParams may hold the entries in another order, so its swap
                            // looks each param up by identity rather than reusing index.
                            Collections.swap(((LayerConfigSheet) target).pendingParams,
                                    ((LayerConfigSheet) target).pendingParams.indexOf(currentParam),
                                    ((LayerConfigSheet) target).pendingParams.indexOf(nextParam));

                            // params and layers are swapped by the same indices, keeping the layer
                            // at index i paired with params entry i.
                            Collections.swap(((LayerConfigSheet) target).params,
                                    index,
                                    index + 1);

                            Collections.swap(((LayerConfigSheet) target).layers,
                                    index,
                                    index + 1);
                            ((LayerAdapter) payload).notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
            case 5: {
                // A placeholder tile opens the picker instead of launching anything.
                if (((AppEntry) payload).isLastPlaceholder || ((AppEntry) payload).isPlaceholder) {
                    ArrayList<ComponentKey> apps = new ArrayList<>();

                    // Collects every real app already in the grid, with null component names
                    // skipped, as the picker's preselected set, all under the current user.
                    for (int i = 0; i < ((ToolsGridHolder) ((SidebarCardAdapter) target).owner).items.size(); i++) {
                        ComponentName item = ((AppEntry) ((ToolsGridHolder) ((SidebarCardAdapter) target).owner)
                                .items.get(i)).componentName;
                        if (item != null) {
                            apps.add(new ComponentKey(item, UserHandleCompat.myUser()));
                        }
                    }
                    // The hidden-app list is read from preferences, with an empty string as
                    // default, and passed on with the preselected apps.
                    final String data = PreferenceHelper.getInstance(((ToolsGridHolder)
                            ((SidebarCardAdapter) target).owner).context).
                            getString(PreferenceHelper.getPrefsName(((ToolsGridHolder)
                                    ((SidebarCardAdapter) target).owner).context), "pref_hide_apps", "");
                    // The picker result comes back to the grid's activity under request code 3003,
                    // so its context must be an Activity.
                    ChoseAppsActivity.startSelection(((Activity) ((ToolsGridHolder)
                                    ((SidebarCardAdapter) target).owner).context),
                            apps, data, "Select favorites",
                            3003, 9);
                    break;
                }
                if (((AppEntry) payload).intent != null) {
                    try {
                        ((ToolsGridHolder) ((SidebarCardAdapter) target).owner).context.startActivity(((AppEntry) payload).intent);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 6: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.welrovan.notelauncher&referrer=utm_source%3Droundcorner"));
                try {
                    ((MainActivity) target).startActivity(intent);
                } catch (Exception e) {
                }
                // The optional dialog is dismissed whether or not the store page opened.
                if (payload != null) {
                    ((AlertDialog) payload).dismiss();
                }
                break;
            }

            case 7: {
                Intent intent = new Intent();
                // The static flag picks the cropper screen or the set screen, and both receive the
                // same wallpaper_data extra.
                if (WallpaperStoreFragment.isWinnerLauncher) {
                    intent.setClass(((PagerItem) target).host, WallpaperCropperActivity.class);
                } else {
                    intent.setClass(((PagerItem) target).host, WallpaperSetActivity.class);
                }
                intent.putExtra("wallpaper_data", ((WallpaperData) payload));
                ((Activity) ((PagerItem) target).host).startActivityForResult(intent, 1);
                break;
            }
            default: {
                // A mode above zero is a selection limit: with mode 3 and three images chosen, the
                // toast shows and nothing is added. A mode of zero or less never blocks a
                // selection.
                if (((ImageAdapter) target).mode > 0 && ((ImageAdapter) target).selectedImages.size() >= ((ImageAdapter) target).mode) {
                    BackgroundTaskRunner.createToast(((ImageAdapter) target).activity, Toast.LENGTH_SHORT,
                            ((ImageAdapter) target).activity.getResources().getString(R.string.toast_already_select_enough_pictures,
                                    ((ImageAdapter) target).mode))
                            .show();
                } else {
                    Image image = (Image) payload;
                    ((ImageAdapter) target).selectedImages.add(image);
                    SelectionStyle style = ((ImageAdapter) target).selectionStyle;
                    if (style != null) {
                        // Show the newly selected image in the selector's preview
                        int count = ((ImageAdapter) target).selectedImages.size();
                        ImageSelectorActivity host = style.activity;
                        host.selectedImage = image;
                        host.selectedCount = count;
                        String path = image.path;
                        DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
                        Uri uri = image.uri;
                        // The content Uri is preferred and the file path is only a fallback, but
                        // the bitmap below is always decoded from the path.
                        if (uri != null) {
                            Glide.with(host)
                                    .load(uri).skipMemoryCache(false).diskCacheStrategy(strategy).dontAnimate().into(host.previewView);
                        } else {
                            Glide.with(host)
                                    .load(path).skipMemoryCache(false).diskCacheStrategy(strategy).dontAnimate().into(host.previewView);
                        }
                        host.previewBitmap = BitmapFactory.decodeFile(path);
                        host.previewContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }
}
