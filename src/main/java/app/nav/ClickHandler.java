/*
 * One click listener serves three unrelated buttons, chosen by kind: kind 0 confirms a settings
 * dialog, kind 1 toggles an app's selection in a picker list, and any other kind toggles a theme's
 * like. The three object fields carry that case's objects untyped, and onClick casts them back, so
 * each kind must be paired with the right object types or the click throws ClassCastException.
 */
package app.nav;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.compat2.ComponentAdapter;
import prefs.PreferenceHelper;
import app.apps.AppInfoItem;
import app.widget.pager.ThemeAdapter;
import app.widget.pager.ThemeItemHolder;
import com.welrovan.plauncher.R;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.ThemeCommon;

import model.ThemeInfo;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Dialog form: always kind 0, with the checkbox in first, the activity in second and the
     * dialog in third.
     */
    public ClickHandler(CheckBox checkBox, Activity context, AlertDialog dialog) {
        kind = 0;
        first = checkBox;
        second = context;
        third = dialog;
    }

    /**
     * The receiver lands in third, not first. Kind 1 expects a SelectAppsActivity receiver, an
     * AppInfoItem and its ImageView; other nonzero kinds expect a ThemeAdapter, a ThemeInfo and a
     * ThemeItemHolder.
     */
    public ClickHandler(Object receiver, int kind, Object first, Object second) {
        this.kind = kind;
        this.third = receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity activity = (Activity) this.second;
                CheckBox checkBox = (CheckBox) this.first;
                // A null checkbox only skips saving its state; settings still open.
                if (checkBox != null) {
                    PreferenceHelper
                            .getInstance(activity)
                            .putBoolean(PreferenceHelper.getPrefsName(activity),
                                    "miui_dynamic_wallpaper_notice_tips", checkBox.isChecked());
                }
                String packageName = activity.getPackageName();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", packageName, null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // Any launch failure is swallowed, so the dialog is dismissed either way.
                try {
                    activity.startActivity(intent);
                } catch (Exception ignored) { }
                ((AlertDialog) this.third).dismiss();
                break;
            }
            case 1: {
                AppInfoItem item = (AppInfoItem) this.first;
                boolean checked = item.selected;
                item.selected = !checked;
                // The icon shows the new state: an item that was checked becomes unselected and
                // gets app_uncheck, after which the activity's adapter, if it exists yet, recounts
                // selections.
                int iconRes = checked ? R.drawable.app_uncheck : R.drawable.app_check;
                ((ImageView) this.second).setImageResource(iconRes);
                ComponentAdapter adapter = ((SelectAppsActivity) this.third).adapter;
                if (adapter != null) {
                    adapter.updateSelectedCount();
                }
                break;
            }
            default: {
                ThemeAdapter adapter = (ThemeAdapter) this.third;
                Activity context = adapter.activity;
                ThemeInfo themeInfo = (ThemeInfo) this.first;
                String id = String.valueOf(themeInfo.id);
                // Count and liked flag are reloaded from storage by theme id before toggling, so
                // the toggle starts from saved values rather than from earlier in-memory clicks.
                adapter.likeNum = ThemeCommon.getThemeLikeNum(context, themeInfo.likeNum, id);
                adapter.isLiked = ThemeCommon.getThemeIsLike(adapter.activity, id);
                ThemeItemHolder holder = (ThemeItemHolder) this.second;
                // Each branch updates the label, stored count, item and stored flag together: a
                // stored count of 12 and not liked shows 13, saves 13 and marks the theme liked,
                // while the next click reads 13 and liked and returns to 12.
                if (!adapter.isLiked) {
                    ThemeCommon.setLikeNumAdd(themeInfo);
                    holder.likeCount.setText(adapter.likeNum + 1 + "");
                    ThemeCommon.setThemeLikeNum(adapter.activity, adapter.likeNum + 1, id);
                    themeInfo.likeNum = adapter.likeNum + 1;
                    holder.likeIcon.setImageResource(R.drawable.ic_love_selected);
                    ThemeCommon.setThemeIsLike(adapter.activity, id, true);
                    themeInfo.isLiked = true;
                } else {
                    ThemeCommon.setLikeNumMin(themeInfo);
                    holder.likeCount.setText(adapter.likeNum - 1 + "");
                    ThemeCommon.setThemeLikeNum(adapter.activity, adapter.likeNum - 1, id);
                    themeInfo.likeNum = adapter.likeNum - 1;
                    holder.likeIcon.setImageResource(R.drawable.ic_love);
                    ThemeCommon.setThemeIsLike(adapter.activity, id, false);
                    themeInfo.isLiked = false;
                }
                // The animation plays for both like and unlike.
                holder.likeIcon.startAnimation(AnimationUtils
                        .loadAnimation(adapter.activity, R.anim.like_icon_anim));
                break;
            }
        }
    }
}
