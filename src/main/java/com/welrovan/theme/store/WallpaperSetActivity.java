/*
 * Full-screen preview screen that sets an image as wallpaper. It is started with either a data Uri
 * for a local image or a serialized WallpaperData extra for a remote one. onCreate loads whichever
 * is present into TransformSetImageView through Glide. For remote data it also registers a
 * WallpaperSetHolder in ThemeDataRegistry.listenerMap under the wallpaper URL, and onDestroy
 * removes that entry. The set button either offers a wallpaper-target dialog or runs
 * ApplyWallpaperTask, and the edit button opens WallpaperCropperActivity. Two static helpers store
 * an image in WallpaperStorage.wallpaperPath together with a downscaled PNG thumbnail.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.UiTaskRunnable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.Preconditions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.progress.MyProgressBar;

import analytics.AnalyticsLogger;

import device.DeviceUtils;

import dialog.WallpaperOptionListener;

import display.DisplayUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.gallery.ListenerAdapter;


import model.WallpaperData;

import registry.ThemeDataRegistry;

import storage.WallpaperStorage;

import app.widget.pager.ProgressUpdateRunnable;
import app.widget.pager.WallpaperLoadListener;
import app.widget.pager.WallpaperSetHolder;

import strings.StringUtils;

import task.ApplyWallpaperTask;

import text.TextHelper;

import app.compat.ActivityThemeHelper;

import app.nav.UiUtils;

public class WallpaperSetActivity extends AppCompatActivity
        implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Source of a local image from the launching intent; the edit action clears it when
     * wallpaperData is also present.
     */
    public Uri imageUri;

    /**
     * Source of a remote image; the edit action clears it when imageUri is used instead.
     */
    public WallpaperData wallpaperData;

    public TransformSetImageView imageView;

    public View wallpaperButton;

    public SlideButton slideButton;

    public MyProgressBar progressBar;

    public androidx.localbroadcastmanager.content.TargetHolder broadcastManager;

    public FrameLayout contentLayout;

    /**
     * Writes bm as id.jpg at JPEG quality 100 under wallpaperPath, then decodes that file again
     * with subsampling and saves the result as id.png. Write errors are only printed; the
     * IOException declared here can come from flush or close.
     */
    public static void saveBitmapToCache(String id, Bitmap bm) throws IOException {
        FileOutputStream fos = null;
        File dir = new File(WallpaperStorage.wallpaperPath);
        if (!dir.exists()) {
            // mkdir creates only the last directory level. If it fails, opening the stream throws
            // FileNotFoundException, which is printed, and the decode below finds no file.
            dir.mkdir();
        }
        File file = new File(dir, TextHelper.join(id, ".jpg"));
        try {
            fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }
        String path = file.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        float density = DisplayUtils.density;
        // The thumbnail fits in a 180dp wide by 150dp tall box. With density 2 and a 1200x1600
        // (width x height) image, the ratios are 1600/300 = 5.33 and 1200/360 = 3.33, so the
        // sample size is 5. BitmapFactory rounds that down to a power of two, 4, giving 300x400.
        // Results below 1 decode at full size.
        options.inSampleSize = (int) Math.max(outHeight / (150.0F * density), outWidth / (density * 180.0F));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        WallpaperStorage.saveBitmap(id + ".png", bitmap, true);
    }

    /**
     * Copies the image behind uri into wallpaperPath under its display name and writes a thumbnail
     * PNG. It returns early on a null uri or when a file with that name already exists.
     */
    public static void saveWallpaperFromUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        String[] projection = {"_display_name"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String displayName;
        // A missing or empty cursor leaves the name empty.
        if (cursor != null && cursor.moveToFirst()) {
            displayName = cursor.getString(0);
        } else {
            displayName = "";
        }
        if (cursor != null) {
            cursor.close();
        }
        // getName drops any directory part, so a display name like a/b.jpg is stored as b.jpg
        // directly in wallpaperPath.
        displayName = new File(displayName).getName();
        // An existing file ends the method, so neither the thumbnail nor the copy is redone.
        if (new File(StringUtils.concat(WallpaperStorage.wallpaperPath, displayName, new StringBuilder())).exists()) {
            return;
        }
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
            int outWidth = options.outWidth;
            // Same 180x150dp box as saveBitmapToCache, but it uses system display density and
            // integer division. At density 2 with a 1200x1600 image, the ratios are 1600/300 = 5
            // and 1200/360 = 3, so the sample size is 5.
            options.inSampleSize = Math.max(options.outHeight
                            / (int) (150 * Resources.getSystem().getDisplayMetrics().density),
                    outWidth / (int) (180 * Resources.getSystem().getDisplayMetrics().density));
            options.inJustDecodeBounds = false;
            Bitmap thumbnail = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
            // A name without a dot makes lastIndexOf return -1, so substring throws. That
            // exception, like a null descriptor, is caught below, and no thumbnail is written.
            WallpaperStorage.saveBitmap(displayName.substring(0, displayName.lastIndexOf(".")) + ".png", thumbnail, false);
        } catch (Exception e) {
            // The thumbnail is optional; the copy below still runs.
        }
        // Opens a stream by scheme: content goes through the resolver, file goes either to assets
        // or to a plain file, and http goes through HttpURLConnection. Any other scheme, https
        // included, leaves input null.
        String scheme = uri.getScheme();
        InputStream input;
        HttpURLConnection connection;
        if ("content".equals(scheme)) {
            try {
                input = context.getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                e.printStackTrace();
                input = null;
            }
            connection = null;
        } else if ("file".equals(scheme)) {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && pathSegments.size() > 1 && "android_asset".equals(pathSegments.get(0))) {
                AssetManager assets = context.getAssets();
                StringBuilder assetPath = new StringBuilder();
                for (int i = 1; i < pathSegments.size(); i++) {
                    if (i > 1) {
                        assetPath.append("/");
                    }
                    assetPath.append(pathSegments.get(i));
                }
                try {
                    input = assets.open(assetPath.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    input = null;
                }
            } else {
                try {
                    input = new FileInputStream(new File(uri.getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    input = null;
                }
            }
            connection = null;
        } else if ("http".equals(scheme)) {
            HttpURLConnection httpConnection = null;
            try {
                httpConnection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                httpConnection.setDoInput(true);
                // Only the connect phase is limited, to 6000 ms.
                httpConnection.setConnectTimeout(6000);
                httpConnection.connect();
                input = httpConnection.getInputStream();
            } catch (Exception e) {
                e.printStackTrace();
                input = null;
            }
            connection = httpConnection;
        } else {
            input = null;
            connection = null;
        }
        // The stream and its connection travel together, so the connection can be disconnected
        // after the stream is closed.
        Pair<InputStream, HttpURLConnection> pair = new Pair<>(input, connection);
        InputStream first = pair.first;
        try {
            File file = new File(WallpaperStorage.wallpaperPath + displayName);
            if (!file.exists()) {
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[2048];
                    while (true) {
                        // A read of 0 or less ends the copy. With a null input, read throws, which
                        // the catch handles.
                        int read = first.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure mid-copy deletes the partial file. Otherwise the exists check at
                    // the top would treat it as complete on the next call.
                    file.delete();
                } finally {
                    AnalyticsLogger.closeOutput(out);
                }
            }
        } finally {
            // The input is closed even when the target already existed and nothing was copied.
            AnalyticsLogger.closeInput(first);
        }
        HttpURLConnection second = pair.second;
        if (second != null) {
            second.disconnect();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than -1 (RESULT_OK) go straight to super; a successful result without an
        // intent is dropped without reaching super.
        if (resultCode != -1) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        if (intent == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wallpaperset) {
            // When the device supports choosing a wallpaper target, a list dialog asks which one
            // and WallpaperOptionListener handles the choice. Otherwise ApplyWallpaperTask runs
            // straight away on AsyncTask's shared thread pool.
            if (DeviceUtils.canSelectWallpaperTarget()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                builder.setTitle(R.string.wallpaper_instructions)
                        .setItems(R.array.which_wallpaper_options, new WallpaperOptionListener(this, 1)).show();
                // The corner radius is set on the builder's background after show().
                Drawable background = builder.getBackground();
                if (background instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) background).setCornerSize(getResources().getDimension(R.dimen.round_corner_28));
                }
            } else {
                new ApplyWallpaperTask(this, this, 1)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
		} else if (id == R.id.edit) {
            Intent intent = new Intent(this, WallpaperCropperActivity.class);
			// When both sources are set, wallpaperData wins: it is added as an extra and imageUri
			// is cleared, so the next block does nothing. Clearing the field is permanent for this
			// activity.
			if (wallpaperData != null) {
				intent.putExtra("wallpaper_data", wallpaperData);
				imageUri = null;
			}
			if (imageUri != null) {
				intent.setData(imageUri);
				wallpaperData = null;
			}
			// Request code 1 comes back through onActivityResult, which passes successful results
			// with data to super.
			startActivityForResult(intent, 1);
		}
    }

    @Override
    public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The theme and display helpers run before setContentView so that the layout inflates
		// under them.
		ActivityThemeHelper.applyTheme(this);
		DisplayUtils.init(this);
        UiUtils.applyCutoutMode(getWindow());
        UiUtils.setFullscreen(getWindow());
		setContentView(R.layout.set_wallpaper_activity);
        UiUtils.applyInsetsPadding(getWindow().getDecorView(), true);
		// The preview is locked to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Toolbar toolbar = findViewById(R.id.action_bar);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(),
                new ListenerAdapter(toolbar, 1));
        toolbar.setTitle(R.string.set_to_wallpaper);
        // -1 is 0xFFFFFFFF, opaque white; the navigation icon gets the same tint below.
        toolbar.setTitleTextColor(-1);
		findViewById(R.id.edit).setOnClickListener(this);
		setSupportActionBar(toolbar);
		ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        Drawable drawable = toolbar.getNavigationIcon();
        if (drawable != null) {
            drawable.setTint(-1);
        }
        // The returned WallpaperManager is not used.
        WallpaperManager.getInstance(this);
		this.imageView = findViewById(R.id.set_wallpaper_largeImageview);
		this.progressBar = findViewById(R.id.progressBar1);
		this.slideButton = findViewById(R.id.slide_button);
		this.broadcastManager = new androidx.localbroadcastmanager.content.TargetHolder(this, 5);
		this.imageUri = getIntent().getData();
		this.wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");
		if (imageUri != null) {
		    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image loads at full
		    // resolution, not at view size.
		    RequestBuilder<Drawable> request = Glide.with(this)
                    .load(imageUri).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .listener(new WallpaperLoadListener(this));
            // Throws if the layout lacks set_wallpaper_largeImageview.
            Preconditions.checkNotNull(imageView, "Argument must not be null");
            request.into(imageView);
		}
		if (wallpaperData != null) {
			// Remote images show the progress bar, which the load listener and WallpaperSetHolder
			// then drive.
			if (progressBar.getVisibility() == View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(wallpaperData.thumbnailUrl)) {
				Glide.with(this)
                        .load(wallpaperData.thumbnailUrl)
                        .into(imageView);
			}
            String url = wallpaperData.wallpaperUrl;
            WallpaperSetHolder holder = new WallpaperSetHolder(this);
            // The holder is registered only for a non-empty URL, the same condition onDestroy uses
            // to remove it, so the static map keeps no reference to a finished activity.
            if (!TextUtils.isEmpty(url)) {
                ThemeDataRegistry.listenerMap.put(url, holder);
                // Called from onCreate on the UI thread, runOnUiThread runs the update
                // immediately.
                runOnUiThread(new ProgressUpdateRunnable(holder, 0));
            }
            RequestBuilder<Drawable> request = Glide.with(this)
                    .load(wallpaperData.wallpaperUrl)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .listener(new WallpaperLoadListener(this));
            Preconditions.checkNotNull(imageView, "Argument must not be null");
            request.into(imageView);
        }
		this.wallpaperButton = findViewById(R.id.wallpaperset);
		this.wallpaperButton.setOnClickListener(this);
		// Both views receive a back-reference to this activity.
		this.imageView.activity = this;
		this.slideButton.activity = this;
		this.contentLayout = findViewById(android.R.id.content);
        contentLayout.post(new UiTaskRunnable(this, 27));
		// Removed again in onDestroy; onGlobalLayout itself has no body.
		this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
		View slideTitle = findViewById(R.id.wallpaper_tips);
        // The tip is hidden whenever the slide button is INVISIBLE. Otherwise it shows until
        // is_first_wallpaper_tips becomes false, which is true by default, and its click listener
        // gets the preferences to update that flag.
        if (slideButton.getVisibility() == View.INVISIBLE) {
            slideTitle.setVisibility(View.GONE);
        } else {
            SharedPreferences preferences = getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
            slideTitle.setVisibility(preferences.getBoolean("is_first_wallpaper_tips", true) ? View.VISIBLE : View.GONE);
            slideTitle.setOnClickListener(new com.google.android.material.snackbar.WallpaperTipsClickListener(5, preferences, slideTitle));
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having set contentLayout.
        contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (wallpaperData != null) {
            String url = wallpaperData.wallpaperUrl;
            if (!TextUtils.isEmpty(url)) {
                // Removes the holder registered in onCreate, under the same non-empty URL
                // condition.
                ThemeDataRegistry.listenerMap.remove(url);
            }
        }
        AnalyticsLogger.onActivityDestroy(this);
        // Only a hint to the runtime; collection is not guaranteed.
        System.gc();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button finishes the activity, and the event still goes to super, whose result
        // is returned.
        if (menuItem.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onGlobalLayout() {

    }
}
