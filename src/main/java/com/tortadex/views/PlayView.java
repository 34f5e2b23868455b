/*
 * Fills a white bar from the left in proportion to progress over duration.
 */
package com.tortadex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Play/progress bar: state 1 is playing; progress runs from 0 to duration. */
public class PlayView extends View {
    public int state = 1;
    public int progress;
    public int duration;
    private final Paint paint = new Paint();

    public PlayView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while duration is 0. The float cast keeps the ratio fractional:
        // progress 30 of 120 on a 400 px view fills 100 px.
        if (duration > 0) {
            canvas.drawRect(0, 0, getWidth() * (float) progress / duration, getHeight(), paint);
        }
    }
}
