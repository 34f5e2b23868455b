package app.render.config;

import app.color.Hct;

/** A value that depends on a colour (for example a curve over its hue). */
public interface ViewAnimationTask {
    double evaluate(Hct hct);
}
