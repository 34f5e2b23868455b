package com.android.customization.model.color;

import android.content.Context;

/** Where the colour options come from: the package (here the app itself) that provides them. */
public final class ColorPackageSource {
    public final Context context;
    public final String packageName;

    public ColorPackageSource(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
