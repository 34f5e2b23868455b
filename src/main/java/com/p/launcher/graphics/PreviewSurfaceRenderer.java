package com.p.launcher.graphics;

/**
 * Draws the launcher's home-screen preview for the picker (only what its callers use so far): the
 * preview is loaded once, and not after destroy.
 */
public class PreviewSurfaceRenderer {
    public boolean destroyed;
    public boolean previewLoaded;

    public static void loadPreview(PreviewSurfaceRenderer renderer) {
        if (!renderer.destroyed) {
            renderer.previewLoaded = true;
        }
    }

    public void destroy() {
        destroyed = true;
        previewLoaded = false;
    }
}
