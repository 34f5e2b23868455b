/*
 * Lets the user crop an image into a device wallpaper. The image comes either from a content Uri
 * in the launching intent or from a WallpaperData extra whose image URL is fetched with Glide.
 * onCreate first makes sure the screen size is known, then decodes the Uri image at a reduced
 * sample size when needed, and sets the crop window's aspect ratio from the image shape, with a
 * double-width scrolling crop as the default. The crop type group and the set button hand off to
 * listener objects that hold this activity, and scaleBitmap fits a bitmap to the screen height.
 * onDestroy recycles the decoded bitmap.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.welrovan.cropper.CropImageView;
import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.welrovan.plauncher.R;
import com.midelor.ToolbarActivity;

import app.nav.UiUtils;

import target.WallpaperTarget;

import wallpaper.CropTypeChangeListener;
import wallpaper.WallpaperLoadListener;

import display.DisplayUtils;

import model.WallpaperData;

import toast.ToastUtils;

import com.ixlevia.widget.ClickActionHandler;

public class WallpaperCropperActivity extends ToolbarActivity {
    public WallpaperManager wallpaperManager;
    public CropImageView cropImageView;
    public ImageView wallpaperInfoView;
    public androidx.localbroadcastmanager.content.TargetHolder localBroadcastManager;

    /**
     * Read from the intent data; when it is null, only the wallpaperData path can supply an image.
     */
    public Uri imageUri;
    public Bitmap loadedBitmap = null;
    public Bitmap scaledBitmap;
    public RadioGroup cropTypeGroup;
    public RadioButton scrollTypeButton;
    public RadioButton staticTypeButton;
    /**
     * True when the running package name equals a fixed value; this changes the scaling in
     * scaleBitmap and adds a second Glide load in onCreate.
     */
    public boolean isWinnerLauncher;

    public final CropTypeChangeListener cropTypeChangeListener = new CropTypeChangeListener(this, 1);
    public final androidx.appcompat.app.CropSetClickListener setClickListener = new androidx.appcompat.app.CropSetClickListener(this, 12);

    public WallpaperData wallpaperData;

    /**
     * Scales the given bitmap so that its height matches the screen height.
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        // A null bitmap is returned as null without scaling.
        if (bitmap == null) return null;

        // ratio is the source height over the screen height, so dividing both sides by it keeps
        // the shape; a 2160×3840 bitmap on a 1920-high screen gives ratio 2 and a 1080×1920
        // result.
        final float ratio = 1f * bitmap.getHeight() / DisplayUtils.screenHeight;
        String brand = Build.BRAND;
        // For the flagged package on two specific device brands, the width is forced to the screen
        // width instead of following the ratio, so the result can be stretched or squeezed
        // sideways.
        if (isWinnerLauncher && (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor"))) {
            return Bitmap.createScaledBitmap(bitmap, DisplayUtils.screenWidth, (int) (bitmap.getHeight() / ratio), false);
        }

        // Width is rounded while height is truncated, so the result can be one pixel off exact
        // proportions.
        final int targetWidth = Math.round(bitmap.getWidth() / ratio);
        final int targetHeight = (int) (bitmap.getHeight() / ratio);
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_cropper_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DisplayUtils.init(this);

        // Falls back to the window's default display metrics when DisplayUtils.init left a
        // dimension at zero; only positive readings replace the stored values, so a zero can
        // remain and is handled further down.
        if (DisplayUtils.screenWidth == 0 || DisplayUtils.screenHeight == 0) {
            final Resources res = getResources();
            final DisplayMetrics metrics = res.getDisplayMetrics();
            Display disp;
            int tmp;

            WindowManager wm = getWindowManager();
            if (wm != null) {
                disp = wm.getDefaultDisplay();
                final DisplayMetrics dm = new DisplayMetrics();
                disp.getMetrics(dm);
                tmp = dm.widthPixels;
                if (tmp > 0) {
                    DisplayUtils.screenWidth = tmp;
                }
                tmp = dm.heightPixels;
                if (tmp > 0) {
                    DisplayUtils.screenHeight = tmp;
                }
            }
        }
        wallpaperManager = WallpaperManager.getInstance(this);
        cropImageView = findViewById(R.id.CropImageView);
        wallpaperInfoView = findViewById(R.id.wallpaper_info);
        wallpaperInfoView.setOnClickListener(new ClickActionHandler(this, 14));
        localBroadcastManager = new androidx.localbroadcastmanager.content.TargetHolder(this, 4);
        imageUri = getIntent().getData();
        wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");
        if (imageUri != null) {
            // try-with-resources closes the descriptor whether decoding succeeds or throws.
            try (ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(imageUri, "r")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only probing and subsampling run only when the pixel limit is under one
                // million; otherwise the full image is decoded.
                if (DisplayUtils.pixelLimit < 1000000L) {
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                    int w = options.outWidth;
                    int h = options.outHeight;
                    // A 4000×3000 image on a 1080×1920 screen gives max(4000/1080, 3000/1920) =
                    // max(3, 1) = 3, which the decoder rounds down to a power of two, so it
                    // decodes at half size; an image that fits the screen decodes at full size.
                    options.inSampleSize = (w <= DisplayUtils.screenWidth && h <= DisplayUtils.screenHeight)  ?
                            1 : Math.max(w / DisplayUtils.screenWidth, h / DisplayUtils.screenHeight);
                    options.inJustDecodeBounds = false;
                }
                loadedBitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                cropImageView.setImageBitmap(loadedBitmap);
            } catch (Throwable e) {
                e.printStackTrace();
                finish();
            }
            // Decoding can return null without throwing, so a null result shows an error toast
            // instead.
            if (loadedBitmap == null) {
                Toast.makeText(getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
            }
        }

        isWinnerLauncher = "com.winner.launcher".equals(getPackageName());
        CropOverlayView overlayView = cropImageView.cropOverlayView;
        overlayView.fixAspectRatio = true;
        // Re-layout the crop window if it has already been set up
        if (overlayView.initialized) {
            overlayView.initCropWindow(overlayView.bitmapRect);
            overlayView.invalidate();
        }

        // Without a usable screen size, the crop aspect ratios and scaleBitmap have nothing valid
        // to divide by, so the screen closes with an error.
        if (DisplayUtils.screenWidth == 0 || DisplayUtils.screenHeight == 0) {
            finish();
            ToastUtils.makeToast(getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
        }

        // Set crop to wallpaper (scroll-type)
        cropImageView.setAspectRatio(DisplayUtils.screenWidth * 2, DisplayUtils.screenHeight);

        CropOverlayView guidelineOverlay = cropImageView.cropOverlayView;
        // Guidelines are turned off, and an overlay that is already initialized is rebuilt so the
        // change shows.
        guidelineOverlay.guidelines = 0;
        if (guidelineOverlay.initialized) {
            guidelineOverlay.initCropWindow(guidelineOverlay.bitmapRect);
            guidelineOverlay.invalidate();
        }
        cropTypeGroup = (RadioGroup) findViewById(R.id.croppertype);
        scrollTypeButton = (RadioButton) findViewById(R.id.static_type);
        scrollTypeButton = (RadioButton) findViewById(R.id.scroll_type);
        staticTypeButton = (RadioButton) findViewById(R.id.static_scroll_type);

        // Portrait-shaped images (width over height under 0.667, about 2:3) get a crop 1.1 times
        // the screen width, and wider images get the double-width crop; a 1080×1920 image (0.5625)
        // takes the first path and a 1920×1080 image (1.78) the second. With no decoded bitmap,
        // the double-width default stays and no button is checked here.
        if (this.loadedBitmap != null) {
            float ratio = (float) this.loadedBitmap.getWidth() / this.loadedBitmap.getHeight();
            if (ratio < 0.667f) {
                staticTypeButton.setChecked(true);
                cropImageView.setAspectRatio((int) (DisplayUtils.screenWidth * 1.1f), DisplayUtils.screenHeight);
            } else {
                scrollTypeButton.setChecked(true);
                cropImageView.setAspectRatio(DisplayUtils.screenWidth * 2, DisplayUtils.screenHeight);
            }
        }

        cropTypeGroup.setOnCheckedChangeListener(cropTypeChangeListener);
        ((Button) findViewById(R.id.wallpaperset)).setOnClickListener(setClickListener);

        // With a WallpaperData extra, the image comes from its URL; the progress bar is shown
        // before the request, and SIZE_ORIGINAL makes Glide load the image at full size rather
        // than sizing it to a view.
        if(wallpaperData != null) {
            // The flagged package also loads the same URL into a WallpaperTarget, so two requests
            // run for it.
            if(isWinnerLauncher) {
                RequestBuilder<Drawable> request = Glide.with(this).load(wallpaperData.imageUrl);
                request.into(new WallpaperTarget(this));
            }
            ProgressBar pBar = (ProgressBar) findViewById(R.id.progressBar1);
            pBar.setVisibility(View.VISIBLE);
            Glide.with(this).load(wallpaperData.imageUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new WallpaperLoadListener(this, 1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRecycled check and the null reset keep a second pass from touching a bitmap that
        // is already recycled.
        if (loadedBitmap != null && !loadedBitmap.isRecycled()) {
            loadedBitmap.recycle();
            loadedBitmap = null;
        }
        System.gc();
    }

    @Override
    public void setTitleIconColor(int color) {
        super.setTitleIconColor(color);
        // The view is null if this runs before onCreate finds it, and setImageTintList needs API
        // 21.
        if(this.wallpaperInfoView != null && UiUtils.isApi21) {
            this.wallpaperInfoView.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home button acts like Back.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupWindowInsets(View rootView, boolean ignorePadding) {
        // Insets go to the layout's root_view when it exists, otherwise to the view passed in.
        View viewRoot = findViewById(R.id.root_view);
        rootView = viewRoot != null ? viewRoot : rootView;
        super.setupWindowInsets(rootView, ignorePadding);
    }
}
