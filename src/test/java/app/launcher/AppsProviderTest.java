/*
 * Checks that AppsProvider lists the current user's launchable activities and that the
 * application's all-apps list holds their components. addApp registers each app with the shadow
 * PackageManager and the shadow LauncherApps, building a LauncherActivityInfo through reflection.
 * The test then queries the provider and compares the labels and component names.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import com.p.launcher.LauncherApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsProviderTest {

    /**
     * Registers the activity "<pkg>.Main" with the given label in the shadow PackageManager, wraps
     * it in a LauncherActivityInfo for the current user, and adds that to the shadow LauncherApps;
     * returns the wrapper.
     */
    public static LauncherActivityInfo addApp(Context context, String pkg, String label) throws Exception {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
        // LauncherActivityInfoInternal and IncrementalStatesInfo are hidden platform classes, so
        // they are loaded by name and built through ReflectionHelpers, with no incremental state
        // passed.
        Object internal = ReflectionHelpers.callConstructor(
                Class.forName("android.content.pm.LauncherActivityInfoInternal"),
                ClassParameter.from(ActivityInfo.class, info),
                ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(android.os.UserHandle.class, Process.myUserHandle()));
        // The public LauncherActivityInfo is then built around the internal object through its
        // non-public constructor taking the context and that object.
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(internal.getClass(), internal));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
        return launcherInfo;
    }

    @Test
    public void listsTheLaunchableActivitiesOfTheUserWithLabels() throws Exception {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        // The provider is a static singleton; clearing it keeps getInstance from handing back a
        // provider left over from another test with other apps.
        AppsProvider.instance = null;
        addApp(app, "com.example.mail", "Mail");
        addApp(app, "com.example.maps", "Maps");

        // Both apps registered above for this user, and nothing else, should come back.
        List items = AppsProvider.getInstance(app).queryActivities(UserHandleCompat.myUser());
        assertEquals(2, items.size());
        // the platform gives no order
        items.sort(java.util.Comparator.comparing(item -> ((AppItem) item).loadLabel().toString()));
        // LauncherActivityInfo.getLabel trims the label glyph by glyph with a Paint; Robolectric's
        // legacy Paint measures no glyph, so the label falls back to the package name here.
        assertEquals("com.example.mail", ((AppItem) items.get(0)).loadLabel().toString());
        assertEquals("com.example.maps", ((AppItem) items.get(1)).loadLabel().toString());
        java.util.Set<ComponentName> components = new java.util.HashSet<>();
        // Components are compared as sets because getAllApps gives no order; each is the package
        // plus "<pkg>.Main", as addApp built them.
        for (apps.AppInfo info : app.getAllApps()) components.add(info.componentName);
        assertEquals(new java.util.HashSet<>(Arrays.asList(new ComponentName("com.example.mail", "com.example.mail.Main"),
                new ComponentName("com.example.maps", "com.example.maps.Main"))), components);
    }
}
