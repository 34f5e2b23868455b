package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.ixlevia.widget.ClickActionHandler;
import com.welrovan.plauncher.R;
import com.welrovan.theme.ThemeCommon;

import app.listeners.ClickHandler;
import app.theme.online.ThemeOnlineViewModel;
import dialog.ThemeDownloadDialog;
import model.ThemeInfo;
import state.ThemeState;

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

    /** Opens the screen of theme, a theme of the store's config. */
    public static void start(Context context, ThemeInfo theme) {
        context.startActivity(new Intent(context, ThemeDownloadActivity.class).putExtra("theme_info", theme));
    }

    /**
     * Without a theme (the live wallpapers' gate) the screen stands for a Prime item. A theme is
     * downloaded into its themes folder (themePath), unzipped under its name, which the apply reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_download_activity);
        themeInfo = (ThemeInfo) getIntent().getSerializableExtra("theme_info");
        if (themeInfo == null) {
            themeInfo = new ThemeInfo();
            themeInfo.isPrime = true;
        }
        themeInfo.name = themeInfo.themeName;
        themeInfo.packageName = themeInfo.themePackageName;
        themeInfo.downloadUrl = themeInfo.zipUrl;
        themeInfo.downloadPath = themeInfo.themePath;
        likeNum = ThemeCommon.getThemeLikeNum(this, themeInfo.likeCount, themeInfo.name);
        isLiked = ThemeCommon.getThemeIsLike(this, themeInfo.name);
        themeInfo.likeNum = likeNum;
        Glide.with(this).load(themeInfo.coverUrl).into((ImageView) findViewById(R.id.theme_preview));
        likeNumText = findViewById(R.id.like_num);
        likeNumText.setText(likeNum + "");
        likeIcon = findViewById(R.id.like_icon);
        likeIcon.setImageResource(isLiked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        likeIcon.setOnClickListener(new ClickHandler(this, 9));
        viewModel = new ViewModelProvider(this).get(ThemeOnlineViewModel.class);
        downloadButton = findViewById(R.id.download_button);
        downloadButton.downloadActivity = this;
        downloadButton.setOnClickListener(new ClickActionHandler(downloadButton, 11));
        viewModel.getThemeState().observe(this, state -> {
            if (state instanceof ThemeState.Success) {
                downloadButton.state = 2;
                downloadButton.setText(R.string.apply);
            }
        });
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
