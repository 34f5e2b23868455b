package app.preview;

import android.graphics.Point;

/** Source of a preview image; computeSize gives the size the preview is shown at. */
public interface PreviewSource {
    Point computeSize();
}
