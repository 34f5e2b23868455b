package sdkext

import android.os.Build
import android.os.ext.SdkExtensions

/** Reads the SDK extension levels of the device. */
object ExtensionVersions {
    /**
     * The AdServices extension level, or 0 below API 30 or where the device does not know the
     * AdServices extension.
     */
    @JvmStatic
    fun adServicesVersion(): Int {
        if (Build.VERSION.SDK_INT < 30) return 0
        return try {
            SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
        } catch (e: IllegalArgumentException) {
            0
        }
    }
}
