/*
 * Runs a stored action chosen by kind. Kind 0 reloads the target view model's files from the
 * argument path; any other kind passes target and argument as a pair to WallpaperUtils.
 */
package app.iconeditor

import app.registry.RegistryKey
import app.theme.paths.WallpaperUtils

class DeferredAction(val kind: Int, val target: Any?, val argument: Any?) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (target as IconDirViewModel).loadFiles(argument as String)
                return Unit
            }
            else -> {
                return WallpaperUtils.singletonListOf(Pair(target as RegistryKey, argument as kotlin.jvm.internal.RegistryValue))
            }
        }
    }
}
