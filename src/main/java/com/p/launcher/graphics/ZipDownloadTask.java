package com.p.launcher.graphics;

import android.graphics.Bitmap;
import android.graphics.Rect;

import asset.AssetCallback;
import asset.AssetCallbacks;
import com.lib.request.Request;
import com.lib.request.util.DownloadParser;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Kind 1 (Request.downloadFile): writes the streamed body to the file through DownloadParser,
 * which reports progress and success; a failure deletes the partial file and reports onError.
 * Kind 3 (a content-URI asset's decoded bitmap): cuts the bitmap to the crop rect and hands it to
 * the asset's callback on the main thread.
 */
public final class ZipDownloadTask implements Runnable {
    private final int kind;
    private final File file;
    private final Response<ResponseBody> response;
    private final ArrayList<Request.DownloadCallback> listeners;
    private AssetCallback assetCallback;
    private Bitmap bitmap;
    private Rect crop;

    public ZipDownloadTask(File file, Response<ResponseBody> response, ArrayList<Request.DownloadCallback> listeners,
                           Request.DownloadCallback listener, int kind) {
        this.kind = kind;
        this.file = file;
        this.response = response;
        this.listeners = listeners;
    }

    public ZipDownloadTask(Object source, AssetCallback callback, Bitmap bitmap, Rect crop, int kind) {
        this(null, (Response<ResponseBody>) null, null, null, kind);
        this.assetCallback = callback;
        this.bitmap = bitmap;
        this.crop = crop;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                AssetCallbacks.deliverResult(assetCallback,
                        Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height()));
                break;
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
