package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture
import sdkext.ExtensionVersions
import topicsapi.TopicsRequest
import topicsapi.TopicsResponse
import topicsapi.TopicsService
import topicsapi.TopicsServiceExt4
import topicsapi.TopicsServiceExt5

/** Client interface offering Topics APIs. */
class TopicsClient internal constructor(
        @JvmField val impl: TopicsService,
) {

    /**
     * Retrieves a [list of topics][TopicsResponse] representing various high-level categories of
     * user interests.
     *
     * For more information on how the calculation is done, see
     * [TopicsManager.getTopics()][android.adservices.topics.TopicsManager.getTopics].
     */
    public fun fetchTopics(request: TopicsRequest): ListenableFuture<TopicsResponse> {
        // Runs on the main dispatcher in a fresh scope. The future completes with getTopics'
        // result or its exception.
        return CoroutineScope(Dispatchers.Main).async { impl.getTopics(request) }.asListenableFuture()
    }

    public companion object {
        /**
         * Obtains an instance of TopicsClient.
         *
         * @param context The context of the application
         * @return The TopicsClient instance or null if current version of the SDK is not available.
         */
        @JvmStatic
        public fun from(context: Context): TopicsClient? {
            val extensionVersion: Int
            // The AdServices extension version is only queried on API 30+. Below that it counts as
            // 0, so no service is chosen.
            if (Build.VERSION.SDK_INT >= 30) {
                extensionVersion = ExtensionVersions.adServicesVersion()
            } else {
                extensionVersion = 0
            }

            // Version 5 or higher uses Ext5 and exactly 4 uses Ext4. Anything lower leaves the
            // service null.
            val service: TopicsService? = if (extensionVersion >= 5) {
                TopicsServiceExt5(context.getSystemService(TopicsManager::class.java))
            } else if ((if (Build.VERSION.SDK_INT >= 30) {
                    ExtensionVersions.adServicesVersion()
                } else {
                    0
                }) == 4) {
                TopicsServiceExt4(context.getSystemService(TopicsManager::class.java))
            } else {
                null
            }

            // A null service yields a null client.
            return service?.let(::TopicsClient)
        }
    }
}
