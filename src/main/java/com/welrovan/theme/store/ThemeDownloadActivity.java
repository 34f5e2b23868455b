package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.theme.online.ThemeOnlineViewModel;
import dialog.ThemeDownloadDialog;
import model.ThemeInfo;

/**
 * A store theme's detail screen: downloads the theme, then applies it with a progress dialog. The
 * live-wallpaper grid opens it as its gate.
 */
public class ThemeDownloadActivity extends AppCompatActivity {
    public ThemeInfo themeInfo;
    public DownLoadButton downloadButton;
    public ThemeOnlineViewModel viewModel;
    public ThemeDownloadDialog applyDialog;
    public Activity thisActivity = this;
    /** The theme's like count and whether the user liked it, as shown by likeNumText and likeIcon. */
    public int likeNum;
    public boolean isLiked;
    public TextView likeNumText;
    public ImageView likeIcon;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ThemeDownloadActivity.class));
    }

    /** The apply work is done: the progress dialog goes. */
    public void onApplyFinished() {
        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
    }

    /** A Prime theme for a user without Prime: the upgrade popup opens. */
    public static void showUpgradeDialog(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.p.ad.billing.UpgradePrimeDialogActivity");
        activity.startActivity(intent);
    }
}
