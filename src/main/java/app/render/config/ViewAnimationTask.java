package app.render.config;

import app.color.Hct;

/**
 * A value that depends on a colour's hue (WallpaperBridge kind 7 reads it from a hue table).
 */
public interface ViewAnimationTask {
    double evaluate(Hct hct);
}
