/*
 * Routes a view click to one of many actions chosen by an integer kind fixed at construction, with
 * the receiving object stored untyped and cast inside the matching branch. Each branch casts host
 * to the one type it expects, so the kind and host passed in must agree or the cast throws
 * ClassCastException. Actions include starting activities, a broadcast and a custom tab, showing
 * color or time pickers, resetting a slider and dismissing a dialog. Nothing is kept between
 * clicks beyond the two fields.
 */
package app.dispatch2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.iconback.IconBackSectionPresenter
import app.iconeditor.ColorEditBottomSheet
import app.iconeditor.ColorPickerDialogFragment
import app.iconeditor.TextureConfigFragment
import app.iconpicker2.IconPickerFragment
import app.iconpicker2.SetWallpaperDialog
import app.liveeffect.util.LiveEffectUtils
import com.google.android.material.timepicker.MaterialTimePicker
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.views.SeekbarContainerView
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.gallery.GallerySettingsRunnable
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.welrovan.plauncher.R
import com.welrovan.sidebar.ActionClickListener
import com.welrovan.sidebar.EyeProtectionActivity
import com.p.launcher.Launcher
import com.p.launcher.dialog.SetDefaultLauncherDialog
import com.p.launcher.flip.FlipWidgetConfigBottomSheet
import com.p.launcher.folder.FolderPagedView
import com.p.launcher.setting.fragment.AboutPreFragment
import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.videoclip.MainActivity
import com.videoclip.VideoClipActivity
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import jalrovik.ui.ColorChangeCallback
import jalrovik.ui.ColorPickCallback
import app.nav.UiUtils
import device.DeviceUtils

class ClickDispatcher(receiver: Any?, type: Int) : View.OnClickListener {
    /**
     * Selects the branch in onClick; values with no branch of their own, such as 3, fall to the
     * else branch.
     */
    @JvmField val kind: Int = type
    @JvmField val host: Any? = receiver

    /**
     * Always yields kind 14, so a click runs the rate branch with the launcher as host.
     */
    constructor(launcher: Launcher?, alpha: Boolean) : this(launcher as Any?, 14)

    override fun onClick(v: View) {
         when (kind) {
             0 -> FolderPagedView.handleClick(host as FolderPagedView)
             1 -> (host as MainActivity).startRequest(1002)
             2 -> (host as VideoClipActivity).onBackPressed()
             4 -> {
                 val activity = host as GallerySettingsActivity
                 // Half the platform short animation time; if that resource were 200 ms, the fab
                 // animation would run for 100 ms.
                 val duration = activity.resources.getInteger(android.R.integer.config_shortAnimTime) / 2
                 // Shrinks the fab to zero while sliding it down by the margin dimension, and the
                 // runnable is queued to run once the animation ends.
                 activity.fab.animate().scaleX(0.0f).scaleY(0.0f)
                     .translationY(activity.resources.getDimension(R.dimen.gallery_fab_margin))
                     .setDuration(duration.toLong()).withEndAction(GallerySettingsRunnable(activity, 1))
             }
             5 -> {
                 val activity = host as AboutActivity
                 val builder = CustomTabsIntent.Builder()
                 builder.setShowTitle(true)
                 // OR-ing with 0xff000000 forces an opaque alpha byte, so a theme color such as
                 // 0x80336699 becomes 0xff336699 for the toolbar.
                 val color: Int = ContextCompat.getColor(activity, R.color.theme_primary) or 0xff000000.toInt()
                 builder.setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(color).build())
                 val tabIntent = builder.build()
                 // If no activity can handle the tab intent, ActivityNotFoundException is caught
                 // and the click does nothing.
                 try {
                     val uri = Uri.parse("https://www.androidexperiments.com/experiment/muzei")
                     val intent = tabIntent.intent
                     intent.setData(uri)
                     ContextCompat.startActivity(activity, intent, tabIntent.startAnimationBundle)
                 } catch (e: ActivityNotFoundException) {
                 }
             }
             6 -> {
                 val activity = host as EyeProtectionActivity
                 // Permission dialogs take priority over the picker: the popup check applies only
                 // to one device brand when its system version is above 8 or the special flag is
                 // set, and the overlay check applies only when the flag is set.
                 if (TextUtils.equals("Xiaomi", Build.BRAND) && (DeviceUtils.getMiuiVersion() > 8 || DeviceUtils.specialDeviceFlag) && !DeviceUtils.hasPopupPermission(activity)) {
                     activity.showPopupPermissionDialog()
                 } else if (DeviceUtils.specialDeviceFlag && !UiUtils.canDrawOverlays(activity)) {
                     activity.showOverlayPermissionDialog()
                 } else {
                     // Stored time has the form "hour:minute"
                     val parts = LiveEffectUtils.getProtectionEndTime(activity).split(":")
                     // The stored string must hold two numeric parts around a colon; "22:15" gives
                     // hour 22 and minute 15, while any other shape makes the index or valueOf
                     // throw.
                     val hour = Integer.valueOf(parts[0])
                     val minute = Integer.valueOf(parts[1])
                     val builder = MaterialTimePicker.Builder()
                     // Time format 1 and input mode 0 are the library's 24-hour clock and dial
                     // input, preset to the stored end time.
                     builder.setHour(hour).setMinute(minute).setTimeFormat(1).setInputMode(0)
                     val picker = builder.build()
                     // Only the positive button gets a listener here, built with both the activity
                     // and the picker; cancelling runs nothing from this branch.
                     picker.addOnPositiveButtonClickListener(ActionClickListener(0, activity, picker))
                     picker.show(activity.supportFragmentManager, "time_set")
                 }
             }
             7 -> FlipWidgetConfigBottomSheet.onConfigClick(host as FlipWidgetConfigBottomSheet, v)
             8 -> WidgetWeatherActivity.start((host as ComposeClockWeatherWidgetView).context)
             9 -> LiuDigtalClock.onClockClick(host as LiuDigtalClock, v)
             10 -> {
                 // setPackage limits delivery of the broadcast to receivers in this app's own
                 // package.
                 val intent = Intent("apply_icon_pack")
                 val activity = host as HomeActivity
                 intent.setPackage(activity.application.packageName)
                 activity.sendBroadcast(intent)
             }
             11 -> {
                 val colorEditBottomSheet = host as ColorEditBottomSheet
                 val fragmentManager = colorEditBottomSheet.parentFragmentManager
                 val colorInfo = colorEditBottomSheet.colorInfo
                 // Colors picked here go to slot index 1 of the sheet's color info, whereas the
                 // texture branch below uses index 0 with the texture's fill.
                 val callback = ColorChangeCallback(colorEditBottomSheet, 1)
                 val dialog = ColorPickerDialogFragment().apply {
                     colorIndex = 1
                     this.colorInfo = colorInfo
                     onColorChangeListener = callback
                 }
                 dialog.show(fragmentManager, "ColorSelectFragment")
             }
             12 -> {
                 val texCfg = host as TextureConfigFragment
                 val fragmentManager = texCfg.parentFragmentManager
                 val colorInfo = texCfg.texture.fill
                 val callback = ColorPickCallback(texCfg, 3)
                 val dialog = ColorPickerDialogFragment().apply {
                     colorIndex = 0
                     this.colorInfo = colorInfo
                     onColorChangeListener = callback
                 }
                 dialog.show(fragmentManager, "ColorSelectFragment")
             }
             13 -> {
                 // Reset the slider to the default of its type, then to the preset value if one is set
                 val container = host as SeekbarContainerView
                 val type = container.seekType
                 val bar = container.binding.seekBar
                 // Types not listed leave the progress unchanged; for example, "angle" goes to
                 // 180, and a defaultProgress of 90 then moves it on to 90.
                 when (type) {
                     "position_1", "position_2", "move_x", "move_y" -> bar.setProgress(50)
                     "scale" -> bar.setProgress(100)
                     "angle" -> bar.setProgress(180)
                     "width" -> bar.setProgress(18)
                     "vertical_dist" -> bar.setProgress(2)
                     "horizon_dist" -> bar.setProgress(0)
                     "opacity" -> bar.setProgress(255)
                     "radius" -> bar.setProgress(50)
                 }
                 // A value of -1 means no preset, so the type default from the block above stays.
                 if (container.defaultProgress != -1) {
                     bar.setProgress(container.defaultProgress)
                 }
             }
             14 -> {
                 AboutPreFragment.rate(host as Launcher)
                 // The timestamp is recorded after the rate call returns, not before it.
                 LiveEffectUtils.rateStartTime = System.currentTimeMillis()
             }
             15 -> SetDefaultLauncherDialog.onConfirmClick(host as SetDefaultLauncherDialog)
             16 -> {
                 val dialog = host as SetWallpaperDialog
                 // The flag is set before onOptionSelected and dismiss, so anything that reads it during
                 // either call already sees true.
                 dialog.dismissHandled = true
                 dialog.applyCallback.onOptionSelected(1)
                 dialog.dismiss()
             }
             else -> {
                 // Every kind without its own branch, including 3, lands here, so its host must be
                 // this presenter.
                 val presenter = host as IconBackSectionPresenter
                 // The edit sheet opens only when this selection check passes; otherwise the click
                 // does nothing.
                 if (LiveEffectUtils.isCollectionNotEmpty(presenter.selectedOptions)) {
                     IconPickerFragment.showIconEditSheet(
                         (presenter.activity as AppCompatActivity).supportFragmentManager,
                         3, presenter.presetLoader
                     )
                 }
             }
         }
    }
}
