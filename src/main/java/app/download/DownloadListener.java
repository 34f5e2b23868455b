package app.download;

import java.util.ArrayList;

/** Told how a wallpaper's resource download goes: its progress, the unpacked file names, or failure. */
public interface DownloadListener {
    void onFilesReady(ArrayList fileNames);

    void onProgress(int progress);

    void onFailed();
}
