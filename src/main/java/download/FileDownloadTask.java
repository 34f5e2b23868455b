/*
 * Fetches a URL's bytes into a local file on a background thread and reports success as a Boolean
 * result. doInBackground streams the connection into the target file through a fixed 8 KB buffer;
 * any exception, from a malformed URL to a failed write, becomes false.
 */
package download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads url into folder/fileName in the background; the folder is made when missing. */
public class FileDownloadTask extends AsyncTask<Void, Void, Boolean> {
    public final String url;
    public final String folder;
    public final String fileName;

    public FileDownloadTask(String url, String folder, String fileName) {
        this.url = url;
        this.folder = folder;
        this.fileName = fileName;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File dir = new File(folder);
        dir.mkdirs();
        // Both streams close automatically, in reverse order, whether the copy finishes or throws.
        try (InputStream in = new URL(url).openStream();
             OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
