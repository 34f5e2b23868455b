package app.iconpack;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lib.request.PrefUtils;
import com.lib.request.Request;
import com.lib.request.ServerUrls;
import com.lib.request.services.NodeService;
import com.lib.request.util.DownloadParser;
import com.welrovan.plauncher.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Kind 12 (Request.setPreview): downloads the preview package urlZip, unzips it into pkgDir and
 * shows the preview in every view still waiting for that url (Request.pendingPreviewViews). The
 * url is freed afterwards, so a failed download is tried again by the next setPreview.
 */
public final class PreviewDownloadTask implements Runnable {
    private static final String[] EXTENSIONS = {".png", ".9.png", ".jpg", ".jpeg", ".svg"};

    private final int kind;
    private final String urlZip;
    private final File pkgDir;
    private final Context context;

    public PreviewDownloadTask(String urlZip, int kind, File pkgDir, Context context) {
        this.kind = kind;
        this.urlZip = urlZip;
        this.pkgDir = pkgDir;
        this.context = context;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                boolean ok = false;
                try {
                    NodeService service = Request.Companion.buildRetrofit(Request.Companion.buildHttpClient(context),
                            ServerUrls.host("files.example")).create(NodeService.class);
                    Response<ResponseBody> response = service.downloadStreaming(urlZip).execute();
                    if (response.body() != null) {
                        DownloadParser.download(pkgDir, response.body(), new ArrayList<>());
                        ok = pkgDir.isDirectory();
                    }
                } catch (Exception e) {
                    PrefUtils.Companion.deleteFile(pkgDir);
                }
                ArrayList<WeakReference<View>> views;
                synchronized (Request.pendingPreviewViews) {
                    views = Request.pendingPreviewViews.remove(urlZip);
                }
                if (ok && views != null) {
                    new Handler(Looper.getMainLooper()).post(() -> show(views));
                }
        }
    }

    /** Shows the file each view was waiting for, unless the view has since asked for another url. */
    private void show(ArrayList<WeakReference<View>> views) {
        for (WeakReference<View> ref : views) {
            View view = ref.get();
            if (view == null || !urlZip.equals(view.getTag(R.id.preview_tag_id))) continue;
            String path = (String) view.getTag(R.id.preview_tag_file_path);
            String base = path.substring(0, path.length() - ".svg".length());
            for (String extension : EXTENSIONS) {
                File file = new File(base + extension);
                if (file.exists()) {
                    view.setTag(R.id.preview_tag_id, null);
                    view.setTag(R.id.preview_tag_file_path, null);
                    Request.Companion.showLocalPreview(context, view, file);
                    break;
                }
            }
        }
    }
}
