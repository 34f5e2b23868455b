// Stand-in for the auto wallpaper's GL renderer (blurred artwork), which is not part of this
// fragment: it only keeps the state it is asked to show.
package com.welrovan.auto.wallpaper.render;

public class MuzeiBlurRenderer {
    public boolean blurred;
    public boolean immediate;
    public int refreshCount;

    /** Shows the artwork blurred or sharp, at once or animated. */
    public void setState(boolean blurred, boolean immediate) {
        this.blurred = blurred;
        this.immediate = immediate;
    }

    /** Same as setState, for the demo loop's update step. */
    public void update(boolean blurred, boolean immediate) {
        setState(blurred, immediate);
    }

    /** Draws the current artwork again. */
    public void refresh() {
        refreshCount++;
    }
}
