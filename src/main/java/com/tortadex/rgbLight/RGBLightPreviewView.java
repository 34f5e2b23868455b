package com.tortadex.rgbLight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** Shows the RGB edge light as it will look on the screen. */
public class RGBLightPreviewView extends View {
    private final RGBLightRenderer renderer = new RGBLightRenderer();

    public RGBLightPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RGBLightRenderer getRenderer() {
        return renderer;
    }

    /** The same renderer, seen through its border settings. */
    public RGBLightRenderer getRgbLight() {
        return renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer.draw(canvas, getWidth(), getHeight())) {
            postInvalidateOnAnimation();
        }
    }
}
