/*
 * Checks the order in which RootPathFileHandleResolver turns a name into a libGDX FileHandle,
 * using a real file inside the app's files folder. A full path is used as given, and a bare name
 * that exists under the renderer's root folder becomes an absolute handle there. Any other name
 * becomes an internal asset handle.
 */
package com.ralvoro.mesh3dparallax.parallax;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

// The mesh renderer draws with GL, which can't run here; its file resolution can.
@RunWith(RobolectricTestRunner.class)
public class RootPathFileHandleResolverTest {
    @Test
    public void resolvesAsGivenThenUnderTheWallpaperFolderThenFromAssets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gdx.files is a static field that is empty without a running libGDX app, so it is filled
        // with the Android backend before any handle is made.
        Gdx.files = new DefaultAndroidFiles(app.getAssets(), app, false);
        File folder = new File(app.getFilesDir(), "sea");
        folder.mkdirs();
        File depth = new File(folder, "depth.png");
        // An empty depth.png is enough: only its presence under the root folder matters, not its
        // contents.
        depth.createNewFile();
        // The renderer is given the sea folder as its root path, and the resolver looks bare names
        // up under that root.
        RootPathFileHandleResolver resolver = new RootPathFileHandleResolver(new Image3DMeshRender(app, folder.getPath()));

        FileHandle given = resolver.resolve(depth.getPath());
        assertEquals(depth.getPath(), given.file().getPath());
        FileHandle underRoot = resolver.resolve("depth.png");
        assertEquals(depth.getPath(), underRoot.file().getPath());
        assertEquals(Files.FileType.Absolute, underRoot.type());
        // albedobg.png is not in the sea folder, so it falls back to an Internal handle with the
        // name unchanged.
        FileHandle asset = resolver.resolve("albedobg.png");
        assertEquals(Files.FileType.Internal, asset.type());
        assertEquals("albedobg.png", asset.path());
    }
}
