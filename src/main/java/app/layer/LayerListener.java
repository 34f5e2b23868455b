package app.layer;

import java.util.List;

/**
 * Gets the effect layers of a live wallpaper once they are loaded; null clears them.
 */
public interface LayerListener {
    void updateLayers(List layers);
}
