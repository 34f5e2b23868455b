package com.tortadex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.badlogic.gdx.ApplicationListener;
import com.tortadex.LiveEffectItem;

import java.util.List;

/** The surface the editor renders its effects on; null means it renders none. */
public class LiveEffectSurfaceView extends SurfaceView {
    public List<LiveEffectItem> effects;
    /** The libGDX renderer that draws on this surface (no GL runs here: it is only kept). */
    public ApplicationListener renderer;

    public LiveEffectSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(ApplicationListener renderer) {
        this.renderer = renderer;
    }

    public void setEffects(List<LiveEffectItem> effects) {
        this.effects = effects;
    }
}
