/*
 * Routes one checked-change callback to several toggles by kind, casting target to the type that
 * kind expects. Kind 1 has no branch, so it and any other unlisted value reach else and are cast
 * to TextureConfigFragment. Editor branches write one field of the fragment's config object and
 * then call notifyConfigChanged. The EffectsFragment branch instead persists a preference and
 * broadcasts it.
 */
package app.listeners2

import android.widget.CompoundButton
import com.welrovan.auto.wallpaper.event.WallpaperPrefChangeEvent
import com.welrovan.auto.wallpaper.settings.EffectsFragment
import com.welrovan.auto.wallpaper.settings.Prefs
import com.videoclip.VideoClipActivity
import org.greenrobot.eventbus.EventBus
import app.iconeditor.BlurEditFragment
import app.iconeditor.DecorationConfigFragment
import app.iconeditor.LongShadowFragment
import app.iconeditor.ShadowConfigFragment
import app.iconeditor.TextureConfigFragment
import com.galnerel.edit.studio.MainActivity

class CheckedChangeListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {

            // ==================== VideoClipActivity ====================
            0 -> {
                // MultiClickListener kind 1 later reads fitScreen to choose the export size. The
                // field is set before onFitScreenChanged, so that callback sees the new value.
                val activity = target as VideoClipActivity
                activity.fitScreen = isChecked
                activity.onFitScreenChanged(isChecked)
            }

            // ==================== EffectsFragment ====================
            2 -> {
                // The stored value is the inverse of the switch, so checking it writes false.
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                Prefs.getSharedPreferences(
                    (target as EffectsFragment).context
                )
                    .edit()
                    .putBoolean(
                        "disable_blur_when_screen_locked_enabled",
                        !isChecked
                    )
                    .apply()

                // The same key and inverted value are posted on the default EventBus, so
                // subscribers can react without reading the preferences back.
                EventBus.getDefault().post(
                    WallpaperPrefChangeEvent(
                        "disable_blur_when_screen_locked_enabled",
                        !isChecked
                    )
                )
            }

            // ==================== DecorationConfigFragment ====================
            3 -> {
                val fragment = target as DecorationConfigFragment
                // Checked maps to displaymode 1, unchecked to 0.
                fragment.decoration.displaymode =
                    if (isChecked) 1 else 0

                // Every editor branch changes its config field first and then calls notifyConfigChanged,
                // so the applied config includes the change. requireContext() throws if the
                // fragment is detached.
                MainActivity.notifyConfigChanged(
                    fragment.requireContext()
                )
            }

            // ==================== BlurEditFragment ====================
            4 -> {
                val fragment = target as BlurEditFragment
                fragment.blur.enabled = isChecked

                MainActivity.notifyConfigChanged(
                    fragment.requireContext()
                )
            }

            // ==================== LongShadowFragment ====================
            5 -> {
                val fragment = target as LongShadowFragment
                // Kinds 5 and 6 look alike but write the shadow objects of two different fragment
                // types.
                fragment.shadow.enabled = isChecked

                MainActivity.notifyConfigChanged(
                    fragment.requireContext()
                )
            }

            // ==================== ShadowConfigFragment ====================
            6 -> {
                val fragment = target as ShadowConfigFragment
                fragment.shadow.enabled = isChecked

                MainActivity.notifyConfigChanged(
                    fragment.requireContext()
                )
            }

            // ==================== TextureConfigFragment ====================
            else -> {
                val fragment = target as TextureConfigFragment
                // randomRotation follows the switch directly, with no inversion.
                fragment.texture.randomRotation = isChecked

                MainActivity.notifyConfigChanged(
                    fragment.requireContext()
                )
            }
        }
    }
}
