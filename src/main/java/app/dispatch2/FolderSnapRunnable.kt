package app.dispatch2

import android.view.ViewGroup
import com.lib.request.Request
import com.lib.request.util.DownloadParser
import com.p.launcher.CellLayout
import com.p.launcher.FolderInfo
import com.p.launcher.Workspace
import com.p.launcher.folder.FolderIcon
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File

/**
 * Kind 0 (TaskRunnable kind 0, run once the workspace has snapped to the folder's screen): moves
 * the folder icon onto that screen's CellLayout.
 * Kind 2 (Request.downloadResource): writes the shared download to the file through
 * DownloadParser for every waiting listener, then frees the url for later downloads. A failure
 * deletes the partial file and reports onError to every listener.
 */
class FolderSnapRunnable private constructor(
    private val kind: Int,
    private val file: File?,
    private val response: Response<ResponseBody>?,
    private val listeners: ArrayList<Request.DownloadCallback>?,
    private val url: String?,
    private val folderIcon: FolderIcon?,
    private val cellLayout: CellLayout?
) : Runnable {
    constructor(
        file: File,
        response: Response<ResponseBody>,
        listeners: ArrayList<Request.DownloadCallback>,
        url: String,
        listener: Request.DownloadCallback,
        kind: Int
    ) : this(kind, file, response, listeners, url, null, null)

    constructor(
        folderIcon: FolderIcon,
        folderInfo: FolderInfo,
        pos: IntArray,
        cellLayout: CellLayout,
        workspace: Workspace,
        kind: Int
    ) : this(kind, null, null, null, null, folderIcon, cellLayout)

    override fun run() {
        if (kind == 0) {
            val icon = folderIcon!!
            if (icon.parent !== cellLayout) {
                (icon.parent as? ViewGroup)?.removeView(icon)
                cellLayout!!.addView(icon)
            }
            return
        }
        try {
            DownloadParser.download(file, response!!.body(), listeners)
        } catch (e: Exception) {
            file!!.delete()
            listeners!!.forEach { it.onError() }
        } finally {
            synchronized(Request.pendingDownloads) {
                Request.pendingDownloads.remove(url)
            }
        }
    }
}
