// Stand-in for the 3D-mesh parallax renderer (a libGDX GL renderer that can't run here): it keeps
// the wallpaper folder it was made for, draws nothing and takes no input.
package com.ralvoro.mesh3dparallax.parallax;

import android.content.Context;

import com.badlogic.gdx.InputProcessor;

import meshdata.MeshUpdate;

public class Image3DMeshRender extends ParallaxBaseListener implements InputProcessor {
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

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
