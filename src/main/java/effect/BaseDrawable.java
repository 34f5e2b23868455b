package effect;

import android.graphics.Canvas;

/** A live effect drawn over the wallpaper, frame by frame, in bounds of the given size. */
public abstract class BaseDrawable {
    public abstract void draw(Canvas canvas);

    /** The effect stops animating (the screen went off or the effect was switched). */
    public abstract void onStop();

    /** Drops what the effect holds; it is not drawn again afterwards. */
    public abstract void release();

    public abstract void setSize(int width, int height);
}
