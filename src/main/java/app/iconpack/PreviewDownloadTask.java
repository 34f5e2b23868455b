/*
 * Runs one of two jobs, chosen by which constructor built it. Built with a url, it downloads and
 * unzips a preview package on the thread that runs it. It then takes the views waiting for that
 * url from Request.pendingPreviewViews and, on the main thread, shows each one the first preview
 * file it finds. Built with a store and callback, it restores the saved icon backs into the
 * callback's target presenter and refreshes that presenter's title and list.
 */
package app.iconpack;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.iconback.IconBackSectionPresenter;
import app.iconback.IconBackStore;
import com.android.customization.model.iconback.IconBackOption;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.TargetParamListener;
import com.lib.request.PrefUtils;
import com.lib.request.Request;
import com.lib.request.ServerUrls;
import com.lib.request.services.NodeService;
import com.lib.request.util.DownloadParser;
import com.welrovan.plauncher.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Kind 12 (Request.setPreview): downloads the preview package urlZip, unzips it into pkgDir and
 * shows the preview in every view still waiting for that url (Request.pendingPreviewViews). The
 * url is freed afterwards, so a failed download is tried again by the next setPreview.
 */
public final class PreviewDownloadTask implements Runnable {
    /**
     * Tried in this order against the stem of the view's file path, and the first file that exists
     * wins, so a PNG is used before an SVG of the same name.
     */
    private static final String[] EXTENSIONS = {".png", ".9.png", ".jpg", ".jpeg", ".svg"};

    private final int kind;
    private final String urlZip;
    private final File pkgDir;
    private final Context context;
    private final TargetParamListener callback;
    private final ArrayList<String> savedOptions;

    public PreviewDownloadTask(String urlZip, int kind, File pkgDir, Context context) {
        this.kind = kind;
        this.urlZip = urlZip;
        this.pkgDir = pkgDir;
        this.context = context;
        this.callback = null;
        this.savedOptions = null;
    }

    /**
     * UiUpdateRunnable kind 12: on the main thread, after the store's provider query, the icon back
     * section (the callback's target) selects the saved backs (JSON objects, as IconBackStore writes
     * them). A null list (no provider) leaves the selection as it is.
     */
    public PreviewDownloadTask(IconBackStore store, TargetParamListener callback, ArrayList<String> savedOptions) {
        this.kind = 0;
        this.urlZip = null;
        this.pkgDir = null;
        this.context = store.context;
        this.callback = callback;
        this.savedOptions = savedOptions;
    }

    @Override
    public void run() {
        // A set callback marks the restore job, which returns before the download code, so the url
        // fields, null in that case, are never read.
        if (callback != null) {
            restoreIconBacks((IconBackSectionPresenter) callback.target);
            return;
        }
        switch (kind) {
            default:
                boolean ok = false;
                try {
                    NodeService service = Request.Companion.buildRetrofit(Request.Companion.buildHttpClient(context),
                            ServerUrls.host("files.example")).create(NodeService.class);
                    // execute() is Retrofit's synchronous call, so the download blocks whichever
                    // thread runs this task.
                    Response<ResponseBody> response = service.downloadStreaming(urlZip).execute();
                    if (response.body() != null) {
                        DownloadParser.download(pkgDir, response.body(), new ArrayList<>());
                        // Success means the unzip left pkgDir as a directory; a null body leaves
                        // ok false.
                        ok = pkgDir.isDirectory();
                    }
                } catch (Exception e) {
                    // A partial extraction is deleted so that the next setPreview starts from an
                    // empty pkgDir.
                    PrefUtils.Companion.deleteFile(pkgDir);
                }
                ArrayList<WeakReference<View>> views;
                // The waiting views are removed under the map's lock on success and failure alike,
                // which frees the url for a later request.
                synchronized (Request.pendingPreviewViews) {
                    views = Request.pendingPreviewViews.remove(urlZip);
                }
                // On failure the removed views are dropped and keep whatever they already showed.
                if (ok && views != null) {
                    new Handler(Looper.getMainLooper()).post(() -> show(views));
                }
        }
    }

    private void restoreIconBacks(IconBackSectionPresenter presenter) {
        // A null list leaves the selection untouched, while an empty list clears every selection
        // and adds nothing.
        if (savedOptions == null) return;
        presenter.selectedOptions.clear();
        for (String saved : savedOptions) {
            try {
                JSONObject object = new JSONObject(saved);
                for (Object o : presenter.options) {
                    IconBackOption option = (IconBackOption) o;
                    // Matching is by title. A saved name with no matching option adds nothing, and
                    // an entry that is not valid JSON is skipped by the empty catch.
                    if (TextUtils.equals(option.backTitle, object.optString("iconback_name"))) {
                        // restored as IconBackItemClickListener picks: a new option with its
                        // index, here with the saved scale, offsets and size
                        IconBackOption pick = new IconBackOption(option.backTitle, option.iconMarkBean);
                        pick.index = object.optInt("iconback_index");
                        pick.scale = (float) object.optDouble("iconback_scale", 1);
                        pick.offsetX = (float) object.optDouble("iconback_offsetX", 0);
                        pick.offsetY = (float) object.optDouble("iconback_offsetY", 0);
                        pick.maskScale = (float) object.optDouble("iconback_by_mask_scale", 1);
                        presenter.selectedOptions.add(pick);
                        presenter.selectedOption = pick;
                        break;
                    }
                }
            } catch (JSONException e) {
            }
        }
        // The title and the adapter may be null, so only the parts that exist are updated with the
        // new count.
        if (presenter.titleView != null) {
            presenter.titleView.setText(presenter.context.getResources().getString(R.string.icon_back_section_title_up_to,
                    presenter.selectedOptions.size(), presenter.context.getResources().getInteger(R.integer.icon_back_max_count)));
        }
        if (presenter.adapter != null) {
            presenter.adapter.notifyDataSetChanged();
        }
    }

    /** Shows the file each view was waiting for, unless the view has since asked for another url. */
    private void show(ArrayList<WeakReference<View>> views) {
        for (WeakReference<View> ref : views) {
            View view = ref.get();
            // A cleared reference, or a view whose id tag now names another url, is skipped, so a
            // reused view keeps its newer request.
            if (view == null || !urlZip.equals(view.getTag(R.id.preview_tag_id))) continue;
            String path = (String) view.getTag(R.id.preview_tag_file_path);
            // The stored path is taken to end in .svg: "/p/icon.svg" gives the base "/p/icon", and
            // then "/p/icon.png", "/p/icon.9.png" and the rest are tried.
            String base = path.substring(0, path.length() - ".svg".length());
            for (String extension : EXTENSIONS) {
                File file = new File(base + extension);
                if (file.exists()) {
                    // Both tags are cleared before the preview is shown, so the view no longer
                    // counts as waiting.
                    view.setTag(R.id.preview_tag_id, null);
                    view.setTag(R.id.preview_tag_file_path, null);
                    Request.Companion.showLocalPreview(context, view, file);
                    break;
                }
            }
        }
    }
}
