/*
 * AppItem backed by a PackageManager ResolveInfo. The component name and package manager are
 * captured at construction, and icon loading falls back through three sources in turn.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResolveInfoItem extends AppItem {

    public final ActivityInfo activityInfo;
    public final ComponentName componentName;
    public final PackageManager packageManager;
    public final ResolveInfo resolveInfo;

    public ResolveInfoItem(Context context, ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
        this.activityInfo = resolveInfo.activityInfo;
        // Built from the activity's package and class name; for example, package com.example with
        // name com.example.Main gives that exact pair.
        this.componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        this.packageManager = context.getPackageManager();
    }

    @Override
    public final ApplicationInfo getApplicationInfo() {
        return this.activityInfo.applicationInfo;
    }

    @Override
    public final ComponentName getComponentName() {
        return this.componentName;
    }

    @Override
    public final Drawable loadIcon(Context context, int density) {
        Drawable drawable;
        ResolveInfo resolveInfo = this.resolveInfo;
        int iconResource = resolveInfo.getIconResource();
        PackageManager packageManager = this.packageManager;
        // A density of 0 or a missing icon resource skips the density-specific lookup and goes
        // straight to the fallbacks.
        if (density == 0 || iconResource == 0) {
            drawable = null;
        } else {
            try {
                // Reads the icon from the owning app's own resources. A missing package or
                // resource sets drawable to null so the fallbacks below run.
                Resources resourcesForApplication = packageManager.getResourcesForApplication(this.activityInfo.applicationInfo);
                drawable = resourcesForApplication.getDrawableForDensity(iconResource, density);
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                drawable = null;
            }
        }
        // Second source: ResolveInfo's own icon loading through the stored package manager.
        if (drawable == null) {
            drawable = resolveInfo.loadIcon(packageManager);
        }
        if (drawable == null) {
            // Last resort is the platform's default app icon at the requested density.
            drawable = Resources.getSystem().getDrawableForDensity(android.R.mipmap.sym_def_app_icon, density);
        }
        return drawable;
    }

    @Override
    public final CharSequence loadLabel() {
        return this.resolveInfo.loadLabel(this.packageManager);
    }
}
