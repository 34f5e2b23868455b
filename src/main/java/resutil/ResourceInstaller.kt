/*
 * Unpacks a parallax resource's zip file into dir, logging instead of throwing when unzipping
 * fails with an IOException.
 */
package resutil

import android.app.Activity
import android.util.Log
import com.p.launcher.welcomeguide.WallpaperSelectFragment
import parallaxres.ParallaxResource
import java.io.File
import java.io.IOException

/** Unpacks a parallax resource's zip into a folder. */
object ResourceInstaller {
    @JvmStatic
    fun install(activity: Activity, resource: ParallaxResource, dir: File) {
        try {
            WallpaperSelectFragment.upZipFile(File(resource.zipPath), dir.absolutePath)
        } catch (e: IOException) {
            // Other exception types are not caught here and reach the caller.
            Log.e("ResourceInstaller", "unzip failed: " + resource.zipPath, e)
        }
    }
}
