package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The colour options in use, shared app-wide (instance, made once from the application context).
 * Applies run one after another on executor; applying says whether an apply is a preview.
 */
public final class ActiveColorState implements customization.OptionContext {
    public static ActiveColorState instance;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context source;
    public final ColorPackageSource packageSource;
    public final ContentResolver resolver;
    public boolean applying = true;
    public final List appliedOptions = new ArrayList();

    public ActiveColorState(Context context, ColorPackageSource packageSource, ContentResolver resolver) {
        this.source = context;
        this.packageSource = packageSource;
        this.resolver = resolver;
    }

    /**
     * Makes options the colour options in use and writes their titles (JSON) to the settings
     * provider's colour row: "color_cfg", or "color_cfg_preview" while applying is a preview.
     */
    public synchronized void apply(List options) {
        appliedOptions.clear();
        appliedOptions.addAll(options);
        ArrayList<String> titles = new ArrayList<>();
        for (Object option : options) titles.add(((ColorOption) option).getTitle());
        ContentValues values = new ContentValues();
        values.put("string_value", new com.google.gson.Gson().toJson(titles));
        Uri row = ((app.provider.ContentUriFactory) new androidx.appcompat.app.f1_2(source, 16).c).buildUri(applying ? "color_cfg_preview" : "color_cfg");
        resolver.update(row, values, null, null);
    }

    /** The titles of the applied colour options, as the settings provider's "color_cfg" row names them (none before an Apply). */
    public List<String> appliedTitles() {
        Uri row = ((app.provider.ContentUriFactory) new androidx.appcompat.app.f1_2(source, 16).c).buildUri("color_cfg");
        try (android.database.Cursor cursor = resolver.query(row, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return java.util.Arrays.asList(new com.google.gson.Gson().fromJson(cursor.getString(0), String[].class));
            }
        }
        return new ArrayList<>();
    }
}
