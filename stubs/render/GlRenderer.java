package render;

import geometry.ExportSize;

/**
 * Stand-in for the GL renderer of the video player and exporter (it needs a GPU, which cannot run
 * here): it keeps its sizes and draws no frame.
 */
public class GlRenderer {
    public final Object bridge;
    public ExportSize inputSize;
    public ExportSize outputSize;
    public boolean started;

    public GlRenderer(Object bridge) {
        this.bridge = bridge;
    }

    public void start() {
        started = true;
    }
}
