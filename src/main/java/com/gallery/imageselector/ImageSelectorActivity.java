package com.gallery.imageselector;

import android.Manifest;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compat2.ComponentAdapter;
import app.iconpack.MultiTypeAdapter;
import app.imageselect.FolderAdapter;
import app.imageselect.ImageAdapter;
import app.task.dispatch.DispatchRunnable;
import app.themes.TaskCallback;

import com.gallery.imageselector.entry.Image;
import com.welrovan.plauncher.R;

import a8.FolderData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The image picker screen (only what its adapters read so far): the picked images shown in the
 * preview strip, their crop states at the same positions, the "n / max" count and whether
 * picked images may be edited; the device's image folders, whether their list is shown and the
 * folder whose images are listed; the images picked in any picker screen (selectedImages), the
 * images adapter and the preview strip.
 */
public class ImageSelectorActivity extends AppCompatActivity {
    public final ArrayList<Image> chosenImages = new ArrayList<>();
    public final ArrayList<Object> cropItems = new ArrayList<>();
    public TextView image_count;
    public int maxCount;
    public boolean canEdit;
    public ArrayList<FolderData> folders;
    public boolean folderListShown;
    public FolderData selectedFolder;
    public ArrayList<Image> images;
    public static final ArrayList<Image> selectedImages = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    /** Message 0 hides the preview strip once nothing is picked; message 1 scrolls it to the last pick. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (recyclerView == null) {
            return true;
        }
        if (msg.what == 0 && chosenImages.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else if (msg.what == 1 && !chosenImages.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.scrollToPosition(chosenImages.size() - 1);
        }
        return true;
    });

    /** Shows the picked count against maxCount. */
    public void onSelectionChanged(int count) {
        if (image_count != null) {
            image_count.setText(getString(com.welrovan.plauncher.R.string.image_select_text, count, maxCount));
        }
    }

    /** Extras: how many images may be picked, and whether one tap replaces the pick. */
    public static final String EXTRA_MAX_COUNT = "max_select_count";
    public static final String EXTRA_SINGLE = "is_single";
    private static final String READ_IMAGES = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    public FolderAdapter folderAdapter;
    public ImageAdapter imageAdapter;
    public RecyclerView folderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        image_count = findViewById(R.id.image_count);
        recyclerView = findViewById(R.id.rv_preview);
        folderList = findViewById(R.id.rv_folder);
        RecyclerView grid = findViewById(R.id.rv_image);
        boolean single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        maxCount = single ? 1 : getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MultiTypeAdapter(this, 5);
        recyclerView.setAdapter(adapter);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        imageAdapter = new ImageAdapter();
        imageAdapter.activity = this;
        imageAdapter.inflater = getLayoutInflater();
        imageAdapter.singleSelect = single;
        imageAdapter.mode = maxCount;
        imageAdapter.selectedImages = new ArrayList<>();
        imageAdapter.selectedUris = new ArrayList<>();
        imageAdapter.selectCallback = new ComponentAdapter(this);
        imageAdapter.recyclerView = grid;
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(imageAdapter);
        onSelectionChanged(0);
        if (checkSelfPermission(READ_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(new String[]{READ_IMAGES}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /** Reads the device's images off the main thread, newest first, grouped by folder (bucket). */
    private void loadImages() {
        new Thread(() -> {
            LinkedHashMap<String, FolderData> byBucket = new LinkedHashMap<>();
            Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            try (Cursor c = getContentResolver().query(base, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    String bucket = c.getString(2);
                    FolderData folder = byBucket.get(bucket);
                    if (folder == null) {
                        byBucket.put(bucket, folder = new FolderData(bucket));
                    }
                    folder.images.add(new Image(ContentUris.withAppendedId(base, c.getLong(0)), c.getString(1)));
                }
            }
            runOnUiThread(() -> {
                folders = new ArrayList<>(byBucket.values());
                new DispatchRunnable(new TaskCallback(this, 4), 4).run();
            });
        }).start();
    }

    /** Fills the folder list of this screen with the loaded folders. */
    public static void showFolderList(ImageSelectorActivity activity) {
        activity.folderListShown = true;
        FolderAdapter folderAdapter = new FolderAdapter();
        folderAdapter.activity = activity;
        folderAdapter.inflater = activity.getLayoutInflater();
        folderAdapter.folders = activity.folders;
        activity.folderAdapter = folderAdapter;
        activity.folderList.setAdapter(folderAdapter);
    }

    /** Lists the images of this folder in the grid. */
    public void selectFolder(FolderData folder) {
        selectedFolder = folder;
        images = folder.images;
        imageAdapter.images = images;
        imageAdapter.notifyDataSetChanged();
    }

    /** The image last picked, how many are picked, and the preview pane that shows it. */
    public Image selectedImage;
    public int selectedCount;
    public android.widget.ImageView previewView;
    public android.graphics.Bitmap previewBitmap;
    public View previewContainer;
}
