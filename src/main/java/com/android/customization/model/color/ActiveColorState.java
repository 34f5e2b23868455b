package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.Context;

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

    /** Makes options the colour options in use. */
    public synchronized void apply(List options) {
        appliedOptions.clear();
        appliedOptions.addAll(options);
    }
}
