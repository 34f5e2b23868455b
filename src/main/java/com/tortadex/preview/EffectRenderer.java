package com.tortadex.preview;

import java.util.ArrayList;

/** The preview's live-effect layer: the effects drawn over the wallpaper (null draws none). */
public class EffectRenderer {
    public ArrayList effects;

    public void setEffects(ArrayList effects) {
        this.effects = effects;
    }
}
