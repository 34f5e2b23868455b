/*
 * Checks that the cleaner screen lists only non-system packages by their label, that tapping a row
 * starts the platform uninstall for that package, and that a package-removed broadcast drops it
 * from the list. The packages are installed in Robolectric's shadow package manager before the
 * activity is built, so the first listing already sees them.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanerActivityTest {
    /**
     * Builds a package whose label is set directly through nonLocalizedLabel, so no resources are
     * needed. The flags decide between a user app and a system app, and FLAG_SYSTEM marks the case
     * the screen must leave out.
     */
    static PackageInfo app(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        return info;
    }

    @Test
    public void listsUserAppsAsksToUninstallAndFollowsRemovals() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app("org.example.notes", "Notes", 0));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app("org.example.system", "System", ApplicationInfo.FLAG_SYSTEM));
        CleanerActivity screen = Robolectric.buildActivity(CleanerActivity.class).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, screen.mInstallAdapter.getCount());
        assertEquals("Notes", screen.mInstallAdapter.getItem(0));

        list.performItemClick(null, 0, 0);
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:org.example.notes"), uninstall.getData());

        // Both the removal and the broadcast are done, so the count of zero holds whether the
        // screen reacts by dropping the named package or by listing the packages again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("org.example.notes");
        screen.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.notes")));
        // The broadcast is delivered through the main looper, so without idling the receiver would
        // not have run before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, screen.mInstallAdapter.getCount());
    }
}
