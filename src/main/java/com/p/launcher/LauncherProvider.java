package com.p.launcher;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The launcher's workspace database (launcher.db). */
public class LauncherProvider {
    /**
     * Installs the default workspace shipped in the assets (launcher.db) when the device has no
     * workspace database yet; without that asset nothing changes.
     */
    public static void loadFromAssets(Context context, AssetManager assets) {
        File db = context.getDatabasePath("launcher.db");
        if (db.exists()) {
            return;
        }
        db.getParentFile().mkdirs();
        try (InputStream in = assets.open("launcher.db"); OutputStream out = new FileOutputStream(db)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            db.delete();
        }
    }
}
