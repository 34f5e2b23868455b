package app.dispatch2

import com.lib.request.Request
import com.lib.request.util.DownloadParser
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File

/**
 * Kind 2 (Request.downloadResource): writes the shared download to the file through
 * DownloadParser for every waiting listener, then frees the url for later downloads. A failure
 * deletes the partial file and reports onError to every listener.
 */
class FolderSnapRunnable(
    private val file: File,
    private val response: Response<ResponseBody>,
    private val listeners: ArrayList<Request.DownloadCallback>,
    private val url: String,
    private val listener: Request.DownloadCallback,
    private val kind: Int
) : Runnable {
    override fun run() {
        try {
            DownloadParser.download(file, response.body(), listeners)
        } catch (e: Exception) {
            file.delete()
            listeners.forEach { it.onError() }
        } finally {
            synchronized(Request.pendingDownloads) {
                Request.pendingDownloads.remove(url)
            }
        }
    }
}
