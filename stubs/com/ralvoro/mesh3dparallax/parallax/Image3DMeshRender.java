// Stand-in for the 3D-mesh parallax renderer (a libGDX GL renderer that can't run here): it keeps
// the wallpaper folder it was made for and draws nothing.
package com.ralvoro.mesh3dparallax.parallax;

import android.content.Context;

import meshdata.MeshUpdate;

public class Image3DMeshRender extends ParallaxBaseListener {
    public Image3DMeshRender(Context context, String rootPath) {
        super(context, rootPath);
    }

    /** Mesh waiting for the next frame; the stand-in only keeps it. */
    public MeshUpdate pendingMesh;

    public static void onMeshUpdate(Image3DMeshRender render, MeshUpdate update) {
        render.pendingMesh = update;
    }

    @Override
    public void create() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
