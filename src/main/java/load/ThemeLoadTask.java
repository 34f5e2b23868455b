/*
 * Runs one of two downloads chosen by mode, with inputs in public fields that the caller sets
 * before execute. The background step streams the file to disk and, in mode 1, unpacks it; any
 * IOException, including a cancel, becomes a false result. onPostExecute hands that result on the
 * main thread to the callback or to the preview activity.
 */
package load;

import android.os.AsyncTask;
import android.view.View;

import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads for the store. Mode 1: the zip at url is saved as storagePath/fileName and unpacked
 * into outputPath (the unpacked files go to files), then callback hears the result. Mode 0: the
 * video at videoUrl is saved to the preview activity's videoPath and played there.
 */
public class ThemeLoadTask extends AsyncTask<String, Integer, Boolean> {
    /**
     * Called on the main thread with this task itself, so the listener can read files and the
     * other fields.
     */
    public interface Callback {
        void onLoaded(ThemeLoadTask task, boolean success);
    }

    public final int mode;
    public Callback callback;
    public String url;
    public String outputPath;
    public String storagePath;
    public ArrayList files;
    public String fileName;

    public VideoPreviewActivity activity;
    public WeakReference<VideoPreviewActivity> activityRef;
    public String videoUrl;
    public String thumbnailUrl;
    public String videoName;
    public View progressButton;
    private String videoPath;

    public ThemeLoadTask(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onPreExecute() {
        if (mode == 0) {
            // Mode 0 copies the path on the main thread before the background step runs, so
            // activity must be set before execute.
            videoPath = activity.videoPath;
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            if (mode == 0) {
                download(videoUrl, new File(videoPath));
                return true;
            }
            File zip = new File(storagePath, fileName);
            download(url, zip);
            unzip(zip, new File(outputPath));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void download(String from, File to) throws IOException {
        // Bytes go to a .part sibling and are renamed to the target only once the stream ends, so
        // a failed or cancelled copy never sits under the final name; the .part file stays.
        to.getParentFile().mkdirs();
        File part = new File(to.getPath() + ".part");
        try (InputStream in = new URL(from).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                // Cancel is seen once per chunk of up to 8192 bytes.
                if (isCancelled()) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, n);
            }
        }
        if (!part.renameTo(to)) {
            throw new IOException("cannot save " + to);
        }
    }

    private void unzip(File zip, File dir) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                // An entry whose canonical path is neither dir nor under it, such as ../x, aborts
                // the unzip with an IOException; entries already written stay on disk.
                String base = dir.getCanonicalPath();
                String path = out.getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
                // Only file entries are added, as full paths; files must be set for a mode 1 run.
                files.add(out.getPath());
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (mode == 0) {
            VideoPreviewActivity preview = activityRef.get();
            // Nothing happens once the activity is gone or finishing; otherwise the button is
            // clickable again whatever the result, and only a success plays.
            if (preview != null && !preview.isFinishing()) {
                progressButton.setClickable(true);
                if (success) {
                    preview.play();
                }
            }
        } else if (callback != null) {
            callback.onLoaded(this, success);
        }
    }
}
