/*
 * Routes a click to one of a dozen unrelated actions, picked by the integer kind set at
 * construction and performed on the stored target object. Each branch casts target to its own
 * type, so a handler only works when kind and target match. Actions range from finishing an
 * activity or dismissing a dialog to building a color picker dialog, saving a corner style,
 * toggling a theme like and switching store pages.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import slice.RowView;
import app.nav.DialogThemeResolver;
import themestore.ThemeStoreFragment;
import pager.PagerHost;
import app.iconpicker2.IconPickerFragment;

import colorpicker.ColorCircleDrawable;
import colorpicker.ColorPickerDialog;

import com.da.config.view.NativeRootView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.PopupPermissionListener;
import com.welrovan.theme.ThemeCommon;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.tortadex.colorpicker.ColorPickerLayout;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;
import com.tortadex.edit.EditActivity;
import com.tortadex.search.SearchActivity;
import com.tortadex.ui.ColorPickerPalette;

import layer.editor.LayerConfigSheet;

import rounded.corners.roundcorner.CornerStyleActivity;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values 0 to 11 have their own case, and any other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must be the one that branch casts to, or
     * onClick throws ClassCastException.
     */
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always builds a kind 1 handler, which fires the row's action when clicked.
     */
    public ClickHandler(RowView target, Button button) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only the kind 10 branch fills this, and only when the store fragment is found.
        ThemeStoreFragment themeStoreFragment = null;
        switch (kind) {
            case 0: {
                ((SearchActivity) target).finish();
                break;
            }
            case 1: {
                RowView rowView = ((RowView) target);
                // The loading flag is cleared and the loading view refreshed only after the action
                // fires; if its PendingIntent was canceled, the error is logged and the row keeps
                // its current loading state.
                try {
                    rowView.rowAction.actionItem.fireAction(rowView.getContext(), null);
                    rowView.actionLoading = false;
                    rowView.updateLoadingView();
                } catch (PendingIntent.CanceledException e) {
                    Log.e("RowView", "PendingIntent for slice cannot be sent", e);
                }
                break;
            }
            case 2: {
                // A fresh picker layout is inflated on each click, synced to the dialog's selected
                // color, then shown in a Material dialog.
                ColorPickerPalette colorPickerPalette = (ColorPickerPalette) target;
                ColorPickerDialog colorPickerDialog = colorPickerPalette.colorPickerDialog;
                ColorPickerLayout colorPickerLayout = (ColorPickerLayout)
                        ((LayoutInflater) colorPickerDialog.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(R.layout.advanced_colorpicker_layout, null);
                // show the alpha slider (and allow an alpha part in the hex field) as the dialog requests
                boolean recentEnabled = colorPickerDialog.recentEnabled;
                ColorPickerView pickerView = colorPickerLayout.colorPickerView;
                // Only on a change: the next layout measures the picker again with or without the
                // alpha slider.
                if (pickerView.alphaSliderVisible != recentEnabled) {
                    pickerView.setAlphaSliderVisible(recentEnabled);
                }
                // The hex field's length limit follows the slider: 9 characters with alpha visible
                // and 7 without, two fewer for the missing alpha byte.
                if (colorPickerLayout.hexInputEnabled) {
                    if (colorPickerLayout.colorPickerView.alphaSliderVisible) {
                        colorPickerLayout.hexEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    } else {
                        colorPickerLayout.hexEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    }
                    colorPickerLayout.updateHexText(colorPickerLayout.colorPickerView.getColor());
                }
                // With alpha enabled, the selected color is used unchanged, alpha included.
                if (colorPickerDialog.recentEnabled) {
                    colorPickerLayout.currentColor = colorPickerDialog.selectedColor;
                    ColorPickerView colorPickerView = colorPickerLayout.colorPickerView;
                    if (colorPickerView != null) {
                        colorPickerView.setColor(colorPickerLayout.currentColor, false);
                    }
                    ColorCircleDrawable colorCircleDrawable = colorPickerLayout.previewDrawable;
                    if (colorCircleDrawable != null) {
                        int color = colorPickerLayout.currentColor;
                        colorCircleDrawable.color = color;
                        Paint paint = colorCircleDrawable.ringPaint;
                        paint.setColor(color);
                        colorCircleDrawable.invalidateSelf();
                    }
                    colorPickerLayout.updateHexText(colorPickerLayout.currentColor);
                } else {
                    // drop the alpha part and make the color opaque
                    String hexStr = Integer.toHexString(colorPickerDialog.selectedColor);
                    // Example: 0x80336699 prints as "80336699", which has length 8, so the first
                    // two digits go and "336699" remains. An alpha below 0x10 prints 7 digits and
                    // loses one. Shorter strings occur only with zero alpha and are left-padded to
                    // six digits.
                    if (hexStr.length() == 7)
                        hexStr = hexStr.substring(1);
                    else if (hexStr.length() == 8)
                        hexStr = hexStr.substring(2);
                    while (hexStr.length() < 6)
                        hexStr = "0" + hexStr;

                    // Parsing "#ff" plus six digits forces full opacity, so 0x80336699 becomes
                    // 0xFF336699.
                    colorPickerLayout.currentColor = Color.parseColor("#ff" + hexStr);
                    ColorPickerView colorPickerView = colorPickerLayout.colorPickerView;
                    if (colorPickerView != null) {
                        colorPickerView.setColor(colorPickerLayout.currentColor, false);
                    }
                    ColorCircleDrawable colorCircleDrawable = colorPickerLayout.previewDrawable;
                    if (colorCircleDrawable != null) {
                        int color = colorPickerLayout.currentColor;
                        colorCircleDrawable.color = color;
                        Paint paint = colorCircleDrawable.ringPaint;
                        paint.setColor(color);
                        colorCircleDrawable.invalidateSelf();
                    }
                    colorPickerLayout.updateHexText(colorPickerLayout.currentColor);
                }

                // The dialog is themed for the activity; Done hands both the picker dialog and
                // this layout to the kind 1 listener, and Cancel only closes.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(colorPickerDialog.getActivity(), DialogThemeResolver.resolveDialogTheme(colorPickerDialog.getActivity()));
                colorPickerDialog.getResources().getColor(R.color.theme_primary_color);
                builder.setView(colorPickerLayout)
                        .setPositiveButton(R.string.done, new PopupPermissionListener(1, colorPickerDialog, colorPickerLayout))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            }
            case 3: {
                com.example.search.SearchActivity searchActivity = ((com.example.search.SearchActivity) target).activity;
                break;
            }
            case 4: {
                ((VideoPreviewActivity) target).finish();
                break;
            }
            case 5: {
                // The tab strip's parent is taken to be the ViewPager, which moves one page back;
                // on the first page, ViewPager clamps the -1 index to page 0.
                ViewPager viewPager = (ViewPager) ((PagerTabStrip) target).getParent();
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            }
            case 6: {
                // Shows a new LayerConfigSheet over the edit activity under the fragment tag
                // "bottomCfg".
                LayerConfigSheet bottomConfigFragment = new LayerConfigSheet();
                EditActivity editActivity = (EditActivity) target;
                bottomConfigFragment.show(editActivity.getSupportFragmentManager(), "bottomCfg");
                break;
            }
            case 7: {
                CornerStyleActivity cornerStyleActivity = ((CornerStyleActivity) target);
                int i = cornerStyleActivity.styleAdapter.selectedStyle;
                // commit() writes synchronously, so the chosen style is stored before the corner
                // view is restyled and the activity finishes.
                PreferenceManager.getDefaultSharedPreferences(cornerStyleActivity).edit().putInt("pref_style_selected", i).commit();
                cornerStyleActivity.cornerView.setCornerStyle(cornerStyleActivity.styleAdapter.selectedStyle);
                cornerStyleActivity.finish();
                break;
            }
            case 8: {
                // A null dialog target is tolerated, and then nothing happens.
                Dialog alertDialog = (AlertDialog) target;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                break;
            }
            case 9: {
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) target;
                // The count and liked flag are reread from storage on each click, with the theme
                // info's count as the fallback. So clicks alternate: a count of 5 not yet liked
                // shows and stores 6 and marks it liked, and the next click shows and stores 5 and
                // clears the mark.
                themeDownloadActivity.likeNum = ThemeCommon.getThemeLikeNum(themeDownloadActivity, themeDownloadActivity.themeInfo.likeNum, themeDownloadActivity.themeInfo.name);
                themeDownloadActivity.isLiked = ThemeCommon.getThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.name);
                // Each branch keeps the shown text, stored count, theme info count, stored liked
                // flag and icon in step.
                if (!themeDownloadActivity.isLiked) {
                    ThemeCommon.setLikeNumAdd(themeDownloadActivity.themeInfo);
                    themeDownloadActivity.likeNumText.setText((themeDownloadActivity.likeNum + 1) + "");
                    ThemeCommon.setThemeLikeNum(themeDownloadActivity, themeDownloadActivity.likeNum + 1, themeDownloadActivity.themeInfo.name);
                    themeDownloadActivity.themeInfo.likeNum = themeDownloadActivity.likeNum + 1;
                    themeDownloadActivity.likeIcon.setImageResource(R.drawable.ic_love_selected);
                    ThemeCommon.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.name, true);
                    themeDownloadActivity.themeInfo.isLiked = true;
                } else {
                    ThemeCommon.setLikeNumMin(themeDownloadActivity.themeInfo);
                    themeDownloadActivity.likeNumText.setText((themeDownloadActivity.likeNum - 1) + "");
                    ThemeCommon.setThemeLikeNum(themeDownloadActivity, themeDownloadActivity.likeNum - 1, themeDownloadActivity.themeInfo.name);
                    themeDownloadActivity.themeInfo.likeNum = themeDownloadActivity.likeNum - 1;
                    themeDownloadActivity.likeIcon.setImageResource(R.drawable.ic_love);
                    ThemeCommon.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.name, false);
                    themeDownloadActivity.themeInfo.isLiked = false;
                }
                // The icon animation plays after either branch.
                themeDownloadActivity.likeIcon.startAnimation(AnimationUtils.loadAnimation(themeDownloadActivity, R.anim.like_icon_anim));
                break;
            }
            case 10: {
                // Acts only when the host is a KKStoreTabHostActivity with both its adapter and
                // pager set, and it is on page 0. The fragment is looked up under tag "f0", and if
                // it is a ThemeStoreFragment, it is moved to its page 1.
                Activity activity = ((PagerHost) target).activity;
                if (activity instanceof KKStoreTabHostActivity) {
                    KKStoreTabHostActivity host = (KKStoreTabHostActivity) activity;
                    if (host.tabAdapter != null && host.viewPager != null) {
                        int position = host.viewPager.getCurrentItem();
                        if (position == 0) {
                            Fragment fragment = host.getSupportFragmentManager().findFragmentByTag("f" + position);
                            if (fragment instanceof ThemeStoreFragment)
                                themeStoreFragment = (ThemeStoreFragment) fragment;
                        }
                    }
                    if (themeStoreFragment != null)
                        themeStoreFragment.selectPage(1);
                }
                break;
            }
            case 11: {
                NativeRootView nativeRootView = (NativeRootView) target;
                nativeRootView.setVisibility(View.GONE);
                break;
            }
            // Any kind outside 0 to 11 reaches here, so target must be an IconPickerFragment.
            default:
                ((IconPickerFragment) target).showSetWallpaperDialog();
        }
    }
}
