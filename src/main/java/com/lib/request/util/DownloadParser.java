/*
 * Streams a response body into a file and reports progress to a list of download callbacks. When
 * the media type names zip, it unpacks the file afterwards. Callbacks get onProgress while bytes
 * are copied and onSuc once the copy and any unzip step finish. On an exception, both streams are
 * closed and the exception propagates, so onSuc is not called.
 */
package com.lib.request.util;

import android.text.TextUtils;

import com.lib.request.PrefUtils;
import com.lib.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class DownloadParser {
    public static void download(File file, ResponseBody body, ArrayList callbacks) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // The file must have a parent path, because getParentFile returns null otherwise and this
        // line would throw.
        file.getParentFile().mkdirs();
        MediaType contentType = body.contentType();
        String type = contentType != null ? contentType.type() : null;
        String subtype = contentType != null ? contentType.subtype() : null;
        boolean isZip = TextUtils.equals(type, "zip");
        // Either part can match, so "application/zip" matches on its subtype, and a target of
        // "cache/skin" then becomes "cache/skin.zip".
        if (!isZip && !TextUtils.equals(subtype, "zip")) {
            isZip = false;
        } else {
            file = new File(file.getAbsolutePath() + ".zip");
            isZip = true;
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        try {
            byte[] buffer = new byte[4096];
            // contentLength is -1 for an unknown size, in which case written never equals total
            // and only the 300 ms test reports progress.
            long total = body.contentLength();
            inputStream = body.source().inputStream();
            outputStream = new FileOutputStream(file);
            long written = 0;
            // Starting at 0 makes the first chunk always report progress.
            long lastNotifyTime = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                written += read;
                long currentTimeMillis = System.currentTimeMillis();
                // report progress at most every 300 ms, and always once everything is written
                if (currentTimeMillis - lastNotifyTime > 300 || written == total) {
                    // Elements are cast to Request.DownloadCallback, so any other object in the
                    // list throws ClassCastException.
                    for (int i = 0; i < callbacks.size(); i++) {
                        ((Request.DownloadCallback) callbacks.get(i)).onProgress(written, total);
                    }
                    lastNotifyTime = currentTimeMillis;
                }
            }
            outputStream.flush();
            if (isZip) {
                PrefUtils.Companion.unzip(file);
            }
            for (int i = 0; i < callbacks.size(); i++) {
                ((Request.DownloadCallback) callbacks.get(i)).onSuc();
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            throw th;
        }
        inputStream.close();
        outputStream.close();
    }
}
