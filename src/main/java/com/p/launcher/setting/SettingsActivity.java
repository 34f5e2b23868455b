package com.p.launcher.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.nav.UiUtils;

/**
 * The launcher's settings screen. Only its default-launcher helpers, which the welcome guide uses.
 */
public class SettingsActivity extends AppCompatActivity {

    /** Whether this app is the system's default home app. */
    public static boolean isDefaultKKLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /** Opens the system's home-app choice, so the user can make this app the default launcher. */
    public static void makeDefaultLauncherPre(Activity activity) {
        UiUtils.startActivitySafely(activity, new Intent(Settings.ACTION_HOME_SETTINGS));
    }
}
