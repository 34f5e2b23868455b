/*
 * Routes clicks from many screens through one listener, picked by kind, with target cast to the
 * type that kind expects. Kinds 0 to 16 have branches, and every other value treats target as a
 * SetWallpaperDialog. Most branches make a single call, start an activity or show a dialog. The
 * eye-protection branch first checks device permissions and opens a 24-hour time picker, seeded
 * from the saved time, only when none are missing.
 */
package app.listeners2

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import device.DeviceUtils
import app.iconeditor.ColorEditBottomSheet
import app.iconeditor.ColorPickerDialogFragment
import app.iconeditor.DecorationConfigFragment
import app.iconeditor.TextureConfigFragment
import app.iconpicker2.IconPickerFragment
import app.iconpicker2.SetWallpaperDialog
import app.iconpicker2.WallpaperRecommendBottomSheetFragment
import app.imageselect.ImageSelectDialog
import app.liveeffect.util.LiveEffectUtils
import app.nav.UiUtils
import com.example.feedback_client.FeedbackFAQActivity
import com.example.search.SearchActivity
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity as StudioMainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.auto.wallpaper.ArtDetailFragment
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.welrovan.auto.wallpaper.sources.SourceManager
import com.welrovan.plauncher.R
import com.welrovan.sidebar.EyeProtectionActivity
import com.welrovan.sidebar.SidebarClickListener
import com.p.ad.billing.UpgradePrimeDialogActivity
import com.p.launcher.dialog.SetDefaultLauncherDialog
import com.p.launcher.welcomeguide.WallpaperSelectFragment
import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.p.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView
import com.gallerio.compat.ParallaxWallpaperActivity
import com.videoclip.MainActivity
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity
import jalrovik.ui.ColorPickCallback

class ScreenClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * The view is forwarded only in kind 6; every other branch uses target alone.
     */
    override fun onClick(view: View) {
        when (kind) {

            // ==================== MainActivity ====================
            0 -> (target as MainActivity).selectVideo(1001)

            // ==================== ArtDetailFragment ====================
            1 -> {
                // This bare cast statement makes Kotlin smart-cast target to ArtDetailFragment for
                // the rest of the branch.
                target as ArtDetailFragment
                // A detached fragment has no context, so the click does nothing at all, not even
                // the loading state.
                val ctx = target.context ?: return

                SourceManager.sendAction(ctx, 1001)
                target.isLoadingNext = true

                val handler = target.handler
                val action = target.resetLoadingRunnable
                // Removing the pending runnable before posting it keeps at most one copy queued.
                // Repeated taps therefore restart the 10000 ms countdown instead of stacking runs.
                handler.removeCallbacks(action)
                handler.postDelayed(action, 10000)

                target.showLoading()
            }

            // ==================== AboutActivity ====================
            2 -> (target as AboutActivity).onNavigateUp()

            // ==================== EyeProtectionActivity ====================
            3 -> {
                val c = target as EyeProtectionActivity

                when {
                    // The checks run in order, and the first match wins. When Build.BRAND is
                    // exactly "Xiaomi" (case-sensitive), MIUI is above 8 or specialDeviceFlag is
                    // set, and popup permission is missing, that permission is requested first.
                    TextUtils.equals("Xiaomi", Build.BRAND) &&
                            (DeviceUtils.getMiuiVersion() > 8 || DeviceUtils.specialDeviceFlag) &&
                            !DeviceUtils.hasPopupPermission(c) -> c.showPopupPermissionDialog()

                    // Failing that, a device with specialDeviceFlag set but no overlay permission
                    // gets the overlay dialog; only otherwise does the picker open.
                    DeviceUtils.specialDeviceFlag &&
                            !UiUtils.canDrawOverlays(c) -> c.showOverlayPermissionDialog()

                    else -> {
                        // 保存的时间格式为 "时:分"
                        val parts = LiveEffectUtils.getTimeString(c).split(":")
                        // E.g. "07:30" gives hour 7 and minute 30. A part that is not a number
                        // throws NumberFormatException, and a string without ":" throws
                        // IndexOutOfBoundsException at parts[1].
                        val hour = parts[0].toInt()
                        val minute = parts[1].toInt()
                        val builder = MaterialTimePicker.Builder()
                        builder.setHour(hour).setMinute(minute)
                            .setTimeFormat(TimeFormat.CLOCK_24H)
                            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                        val picker = builder.build()
                        picker.addOnPositiveButtonClickListener(SidebarClickListener(0, c, picker))
                        picker.show(c.supportFragmentManager, "time_set")
                    }
                }
            }

            // ==================== ComposeClockWeatherWidgetView ====================
            4 -> WidgetWeatherActivity.start(
                (target as ComposeClockWeatherWidgetView).context
            )

            // ==================== ParallaxWallpaperDisplayWidgetView ====================
            5 -> {
                val ctx = (target as ParallaxWallpaperDisplayWidgetView).context
                // The context belongs to the widget view and need not be an Activity, and
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from such a context. Any launch
                // failure is swallowed, so the click then does nothing.
                val intent = Intent()
                intent.component = ComponentName(ctx, ParallaxWallpaperActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                }
            }

            // ==================== LiuDigtalClock ====================
            6 -> LiuDigtalClock.handleWidgetClick(target as LiuDigtalClock, view)

            // ==================== Feedback ====================
            7 -> (target as com.example.feedback_client.MainActivity).let {
                it.startActivity(
                    Intent(it, FeedbackFAQActivity::class.java)
                )
            }

            // ==================== IconConfig Studio ====================
            8 -> {
                val cfg = IconConfig("")
                (target as HomeActivity).let {
                    val intent = Intent(it, StudioMainActivity::class.java)
                    intent.putExtra("config", cfg.title)
                    it.startActivity(intent)
                }
            }

            // ==================== SearchActivity ====================
            9 -> (target as SearchActivity).let {
                // Resets the search box to its empty state: the input is cleared, the search and
                // voice buttons are shown, and the clear button is hidden.
                it.views.input.setText("")
                it.views.searchButton.visibility = View.VISIBLE
                it.views.voiceButton.visibility = View.VISIBLE
                it.views.clearButton.visibility = View.GONE
            }

            // ==================== ColorEditBottomSheet ====================
            10 -> {
                val sheet = target as ColorEditBottomSheet

                // Edits the sheet's own colorInfo from index 0, and results return through
                // ColorPickCallback(sheet, 1). MultiClickListener kind 5, by contrast, passes the
                // decoration fragment with 2.
                ColorPickerDialogFragment().apply {
                    colorInfo = sheet.colorInfo
                    colorIndex = 0
                    onColorChangeListener =
                        ColorPickCallback(sheet, 1)
                }.show(
                    sheet.parentFragmentManager,
                    "ColorSelectFragment"
                )
            }

            // ==================== DecorationConfigFragment ====================
            11 -> ImageSelectDialog().apply {
                // Kinds 11 and 12 show the same dialog under the same tag and differ only in
                // imageType: "decoration" or "texture".
                imageType = "decoration"
            }.show(
                (target as DecorationConfigFragment).parentFragmentManager,
                "ImageSelectDialog"
            )

            // ==================== TextureConfigFragment ====================
            12 -> ImageSelectDialog().apply {
                imageType = "texture"
            }.show(
                (target as TextureConfigFragment).parentFragmentManager,
                "ImageSelectDialog"
            )

            // ==================== WallpaperSelectFragment ====================
            13 -> {
                val fragment = target as WallpaperSelectFragment
                // Only a toast is shown; nothing is applied here.
                Toast.makeText(
                    fragment.activity,
                    fragment.resources.getString(
                        R.string.quick_set_wallpaper_toast
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // ==================== UpgradePrimeDialogActivity ====================
            14 -> (target as UpgradePrimeDialogActivity)
                .finish()

            // ==================== SetDefaultLauncherDialog ====================
            15 -> SetDefaultLauncherDialog.onSetDefaultClick(target as SetDefaultLauncherDialog)

            // ==================== IconPickerFragment ====================
            16 -> (target as IconPickerFragment).let {
                // The sheet carries the fragment's recommendSectionView. activity!! throws if the
                // fragment is detached, and the sheet is shown on the activity's support manager
                // rather than a fragment's manager.
                WallpaperRecommendBottomSheetFragment().apply {
                    sectionView = it.recommendSectionView
                }.show(
                    it.activity!!.supportFragmentManager,
                    "WallpaperRecommendBottomSheetFragment"
                )
            }

            // ==================== SetWallpaperDialog (default) ====================
            else -> (target as SetWallpaperDialog).let {
                // Same sequence as MultiClickListener's default branch, but with option 0. The
                // flag is set first, so it is already true while onOptionSelected and dismiss run.
                it.dismissHandled = true
                it.applyCallback.onOptionSelected(0)
                it.dismiss()
            }
        }
    }
}
