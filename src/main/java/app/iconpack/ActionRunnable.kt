/*
 * Runs one deferred action, picked by an integer id, against a single target object, so one
 * Runnable type can be posted to a handler or view and call into many unrelated classes. run()
 * casts target to the type its branch expects, so a wrong pairing only shows up as
 * ClassCastException when the action runs. The non-null casts also throw on a null target. Ids
 * with no branch, which are 2 to 6, 18, 19 and anything outside 0 to 27, fall through to
 * QueuedAction.perform().
 */
package app.iconpack

import actions.QueuedAction
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.service.quicksettings.TileService
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.appcompat.app.TargetReceiver
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ProcessLifecycleOwner
import appstate.AppLifecycleObserver
import callbacks.ResultCallback
import com.welrovan.auto.wallpaper.ArtDetailFragment
import com.welrovan.auto.wallpaper.MuzeiWallpaperService
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService
import com.welrovan.auto.wallpaper.render.DemoRenderController
import com.welrovan.auto.wallpaper.render.MuzeiBlurRenderer
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoFragment
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoView
import com.welrovan.plauncher.R
import com.welrovan.sidebar.SidebarContainerView
import com.p.launcher.Launcher
import com.p.launcher.LauncherAppWidgetHost
import com.p.launcher.flip.FlipWidgetConfigBottomSheet
import com.p.launcher.graphics.LauncherPreviewRenderer.PreviewContext
import com.p.launcher.graphics.PreviewSurfaceRenderer
import com.p.launcher.welcomeguide.WallpaperSelectFragment
import com.weather.widget.LiuDigtalClock
import app.nav.TimeChangeListener
import dialogs.AppDialog

/**
 * Both fields are fixed at construction, so the id and target must match when the runnable is
 * built, because nothing checks them until run().
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val actionId: Int) : Runnable {

    override fun run() {
        when (actionId) {
            // The nullable cast with ?. turns a null target into a no-op, unlike most branches
            // here.
            0 -> (target as ResultCallback?)?.onSuccess()
            1 -> (target as Toolbar).collapseActionView()
            // The pending flag is cleared before refresh() is called, so it is already false
            // during that call.
            7 -> (target as ArtDetailFragment).also {
                it.isUpdatePending = false
                it.refresh()
            }
            8 -> (target as AnimatedMuzeiLogoFragment).run {
                // A fragment that is no longer added is skipped, so a post that arrives after it
                // is detached does not touch the logo view.
                if (this.isAdded) {
                    val animatedMuzeiLogoView: AnimatedMuzeiLogoView = this.logoView
                    // The start time is stamped when the action runs, not when it was posted.
                    // postInvalidateOnAnimation then redraws the view on the next animation frame.
                    animatedMuzeiLogoView.startTime = System.currentTimeMillis()
                    animatedMuzeiLogoView.setState(1)
                    animatedMuzeiLogoView.postInvalidateOnAnimation()
                }
            }
            9 -> (target as GallerySettingsActivity).overlayView.visibility = View.INVISIBLE
            10 -> (target as DemoRenderController).renderer.setState(true, false)
            11 -> (target as MuzeiBlurRenderer).refresh()
            12 -> ((target as TargetReceiver).b as SidebarContainerView).reload()
            // Ids 13, 14, 15, 21 and 24 pass the possibly null target to a static onPostedTask on
            // the target's own class instead of calling an instance method.
            13 -> Launcher.onPostedTask((target as Launcher?))
            14 -> LauncherAppWidgetHost.onPostedTask((target as LauncherAppWidgetHost?))
            15 -> FlipWidgetConfigBottomSheet.onPostedTask((target as FlipWidgetConfigBottomSheet?))
            17 -> (target as PreviewContext).onDestroy()
            16 -> (target as PreviewSurfaceRenderer).destroy()
            20 -> (target as TimeChangeListener).onDateChange()
            21 -> LiuDigtalClock.onPostedTask((target as LiuDigtalClock?))
            // The !! throws on a null activity. A finishing activity is left alone; below API 28
            // ActivityCompat.recreate relaunches through the activity thread where it can.
            22 -> (target as Activity?)!!.let { if (!it.isFinishing) ActivityCompat.recreate(it) }
            23 -> ProcessLifecycleOwner.get().lifecycle.addObserver(target as AppLifecycleObserver)
            24 -> WallpaperSelectFragment.onPostedTask((target as WallpaperSelectFragment?))
            25 -> (target as AppDialog).run {
                // The dialog is dismissed only while it is still showing, so one that has already
                // closed is left as it is.
                if (this.isShowing) {
                    this.dismiss()
                }
            }
            26 -> {
                val source = target as FeaturedArtSource
                // The source is used as the Context for the short toast.
                Toast.makeText(source, R.string.featuredart_source_error_no_artwork_to_share, Toast.LENGTH_SHORT).show()
            }
            27 -> {
                val service: TileService = target as NextArtworkTileService
                try {
                    // This first asks the system to open the live wallpaper screen for this app's
                    // own wallpaper service. FLAG_ACTIVITY_NEW_TASK is added because the start
                    // comes from a service, and startActivityAndCollapse also closes the quick
                    // settings panel.
                    service.startActivityAndCollapse(Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                            .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                    ComponentName(service, MuzeiWallpaperService::class.java))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                    // If no activity handles that request, this falls back to the generic live
                    // wallpaper chooser.
                    try {
                        service.startActivityAndCollapse(Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e1: ActivityNotFoundException) {
                        // When neither screen exists, a long toast reports it and the exception is
                        // not rethrown.
                        Toast.makeText(service, R.string.error_wallpaper_chooser, Toast.LENGTH_LONG).show()
                    }
                }
            }
            else -> (target as QueuedAction).perform()
        }
    }
}
