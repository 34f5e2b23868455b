package androidx.customview.widget;

import camera.CameraTransition;

/**
 * The app's own multi-kind helper (its name kept as the code uses it); kind 15 is the parallax
 * renderer's camera motion for a perspective camera.
 */
public class a_2 implements CameraTransition {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
