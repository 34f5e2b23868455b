/*
 * Draws a ring of equal coloured arcs, one for each entry of packageNames, starting at the top and
 * running clockwise. Each app's label is listed to the right of the ring, one row per app. onDraw
 * shows the package name itself while labelMap has no label for it. notifyLabels clears
 * needsLayout and asks for a new layout pass.
 */
package com.example.application.usetime.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A ring split into one equal arc per app (packageNames), each with its app's label (labelMap,
 * filled from the package manager); while needsLayout is set, new labels also relayout the view.
 */
public class AnnularView extends View {
    public final Context context;
    public final ArrayList<String> packageNames = new ArrayList<>();
    public final Map<String, String> labelMap = new HashMap<>();
    public boolean needsLayout = true;
    final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF bounds = new RectF();
    /**
     * Arc colours are used in turn by index, so a seventh app takes the first colour again.
     */
    static final int[] COLORS = {0xFF4E79A7, 0xFFF28E2B, 0xFFE15759, 0xFF76B7B2, 0xFF59A14F, 0xFFEDC948};

    public AnnularView(Context context) {
        this(context, null);
    }

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(24f);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(28f);
    }

    /** The labels have come: the view measures itself again, once. */
    public static void notifyLabels(AnnularView view) {
        view.needsLayout = false;
        view.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = packageNames.size();
        if (n == 0) return;
        // The square's side is the smaller view side less one stroke width, and the oval is inset
        // by half a stroke. For a 300×200 view this gives size 176 and bounds (12, 12, 176, 176).
        float size = Math.min(getWidth(), getHeight()) - arcPaint.getStrokeWidth();
        bounds.set(arcPaint.getStrokeWidth() / 2, arcPaint.getStrokeWidth() / 2, size, size);
        // The apps share the ring equally: with four apps, each arc spans 90° and they start at
        // -90°, 0°, 90° and 180°.
        float sweep = 360f / n;
        for (int i = 0; i < n; i++) {
            arcPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(bounds, -90f + i * sweep, sweep, false, arcPaint);
            String label = labelMap.get(packageNames.get(i));
            canvas.drawText(label != null ? label : packageNames.get(i), size + 16f, 32f + i * 36f, textPaint);
        }
    }
}
