package com.ralvoro.mesh3dparallax.parallax;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/**
 * Tries the name as given, then the name under the renderer's rootPath. The first handle that
 * passes b() is returned; otherwise Gdx.files.a is used.
 */
public final class RootPathFileHandleResolver implements FileHandleResolver {
    public final Image3DMeshRender renderer;

    public RootPathFileHandleResolver(Image3DMeshRender renderer) {
        this.renderer = renderer;
    }

    @Override
    public FileHandle resolve(String fileName) {

        AndroidFileHandle fileHandle = Gdx.files.c(fileName);
        if (fileHandle.b()) return fileHandle;

        fileHandle = Gdx.files.c(renderer.rootPath + File.separator + fileName);
        if (fileHandle.b()) return fileHandle;

        return Gdx.files.a(fileName);
    }
}
