/*
 * Downloads one file from a URL into a directory on a background thread, skipping the download if
 * the target file already exists. The constructor creates the directory. doInBackground streams
 * the response into the file, publishing percent progress when the length is known. It returns
 * true on success or when the file was already there, and false after deleting the target on any
 * exception. The progress and result callbacks only pass their values to the base class.
 */
package app.wallpaper2;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ThemeDownloadTask extends AsyncTask {

    public final String fileName;

    public final String targetDir;

    public final String downloadUrl;

    public ThemeDownloadTask(String downloadUrl, String targetDir, String fileName) {
        this.downloadUrl = downloadUrl;
        this.targetDir = targetDir;
        this.fileName = fileName;
        // The directory is made on the creating thread and a mkdirs failure is ignored. A missing
        // folder then surfaces as an exception during the download.
        File targetFolder = new File(this.targetDir);
        if (!targetFolder.exists()) {
            targetFolder.mkdirs();
        }
    }

    @Override
    public Boolean doInBackground(Object[] params) {
        File targetFile = new File(this.targetDir + File.separator + this.fileName);
        try {
            // An existing file of any size counts as done, and the method returns true without
            // using the network.
            if (!targetFile.exists()) {
                URL targetUrl = new URL(this.downloadUrl);
                URLConnection connection = targetUrl.openConnection();
                connection.connect();
                BufferedInputStream inputStream = new BufferedInputStream(targetUrl.openStream(), 8192);
                try {
                    // getContentLength gives -1 when the length is unknown, and then no progress
                    // is published.
                    int totalSize = connection.getContentLength();
                    targetFile.createNewFile();
                    OutputStream outputStream = new FileOutputStream(targetFile);
                    try {
                        int totalProgress = 0;
                        byte[] buffer = new byte[1024];
                        for (int numRead = inputStream.read(buffer); numRead != -1; numRead = inputStream.read(buffer)) {
                            totalProgress += numRead;
                            outputStream.write(buffer, 0, numRead);
                            if (totalSize > 0) {
                                // Multiplying by 100L before dividing keeps precision and avoids
                                // int overflow. For example, 512 of 2048 bytes gives 51200 / 2048
                                // = 25 percent.
                                publishProgress(new Integer[]{(int) ((totalProgress * 100L) / totalSize)});
                            }
                        }
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the partial file keeps a failed download from leaving a file that the
            // exists check would accept on the next run.
            targetFile.delete();
            return false;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
    }

    @Override
    public void onProgressUpdate(Object[] progress) {
        super.onProgressUpdate((Integer[]) progress);
    }
}
