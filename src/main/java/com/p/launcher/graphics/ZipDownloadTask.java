package com.p.launcher.graphics;

import com.lib.request.Request;
import com.lib.request.util.DownloadParser;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Kind 1 (Request.downloadFile): writes the streamed body to the file through DownloadParser,
 * which reports progress and success; a failure deletes the partial file and reports onError.
 */
public final class ZipDownloadTask implements Runnable {
    private final int kind;
    private final File file;
    private final Response<ResponseBody> response;
    private final ArrayList<Request.DownloadCallback> listeners;

    public ZipDownloadTask(File file, Response<ResponseBody> response, ArrayList<Request.DownloadCallback> listeners,
                           Request.DownloadCallback listener, int kind) {
        this.kind = kind;
        this.file = file;
        this.response = response;
        this.listeners = listeners;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                try {
                    DownloadParser.download(file, response.body(), listeners);
                } catch (Exception e) {
                    file.delete();
                    for (Request.DownloadCallback callback : listeners) {
                        callback.onError();
                    }
                }
        }
    }
}
