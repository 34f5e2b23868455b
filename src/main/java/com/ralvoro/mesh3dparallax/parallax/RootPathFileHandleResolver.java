package com.ralvoro.mesh3dparallax.parallax;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/**
 * Tries the name as given, then the name under the renderer's rootPath. The first handle that
 * exists is returned; otherwise the internal (asset) handle is used.
 */
public final class RootPathFileHandleResolver implements FileHandleResolver {
    public final Image3DMeshRender renderer;

    public RootPathFileHandleResolver(Image3DMeshRender renderer) {
        this.renderer = renderer;
    }

    @Override
    public FileHandle resolve(String fileName) {

        AndroidFileHandle fileHandle = (AndroidFileHandle) Gdx.files.absolute(fileName);
        if (fileHandle.exists()) return fileHandle;

        fileHandle = (AndroidFileHandle) Gdx.files.absolute(renderer.rootPath + File.separator + fileName);
        if (fileHandle.exists()) return fileHandle;

        return Gdx.files.internal(fileName);
    }
}
