package com.p.launcher.welcomeguide;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallerio.compat.LiveWallpaperDisplayView;
import com.tortadex.wallpaper.WallpaperItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.listeners2.ScreenClickListener;

/**
 * The welcome guide's wallpaper step (parallax build): the built-in live wallpapers by name, one of
 * them selected. While the bundled wallpaper is still being copied (TaskRunnable kind 9 sets
 * wallpaperCopyState[0] when done) a tap only shows a hint (ScreenClickListener kind 13).
 */
public class WallpaperSelectFragment extends Fragment {

    /** The built-in wallpapers by name, filled by addMoreWallpaperItems and the copy task. */
    public static final HashMap<String, WallpaperItem> wallpaperInfos = new HashMap<>();
    /** [0] turns true once the bundled wallpaper has been copied. */
    public static final Boolean[] wallpaperCopyState = {Boolean.FALSE};

    private static final String[] BUILT_IN = {"Dream bubble"};

    public LiveWallpaperDisplayView previewView;
    private String selected;
    private LinearLayout list;

    /** Lists the built-in wallpapers at once; the copy task replaces each entry by its installed item. */
    public static void addMoreWallpaperItems(Activity activity) {
        for (String name : BUILT_IN) {
            if (!wallpaperInfos.containsKey(name)) {
                wallpaperInfos.put(name, new WallpaperItem(name));
            }
        }
    }

    /** Unpacks zip into the folder dir. */
    public static void upZipFile(File zip, String dir) throws IOException {
        File root = new File(dir);
        root.mkdirs();
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipInputStream input = new ZipInputStream(new java.io.FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = input.getNextEntry()) != null; ) {
                File file = new File(root, entry.getName());
                if (!file.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream output = new FileOutputStream(file)) {
                    copy(input, output, buffer);
                }
            }
        }
    }

    private static void copy(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        for (int read; (read = input.read(buffer)) != -1; ) {
            output.write(buffer, 0, read);
        }
    }

    /** The copy has finished (ActionRunnable kind 24, on the main thread): the list is shown again. */
    public static void onPostedTask(WallpaperSelectFragment fragment) {
        if (fragment != null && fragment.list != null) {
            fragment.bindList();
        }
    }

    public void setPreviewView(LiveWallpaperDisplayView previewView) {
        this.previewView = previewView;
    }

    /** The selected wallpaper, or null while none is chosen. */
    public WallpaperItem getWallpaperSelected() {
        return selected == null ? null : wallpaperInfos.get(selected);
    }

    /** Marks the selected name in bold. */
    public void updateTextViewStyle() {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i);
            view.setTypeface(null, view.getText().toString().equals(selected) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        bindList();
        return list;
    }

    private void bindList() {
        list.removeAllViews();
        for (String name : new ArrayList<>(wallpaperInfos.keySet())) {
            TextView item = new TextView(list.getContext());
            item.setText(name);
            if (Boolean.TRUE.equals(wallpaperCopyState[0])) {
                item.setOnClickListener(v -> {
                    selected = name;
                    updateTextViewStyle();
                });
            } else {
                item.setOnClickListener(new ScreenClickListener(this, 13));
            }
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updateTextViewStyle();
    }
}
