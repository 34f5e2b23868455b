package rgblight;

/**
 * Points a listener back at the screen that owns it. kind says which screen's job it does: 11 is the
 * tab-select listener of ParallaxWallpaperActivity's BottomTabView; the settings list adapters pass none.
 */
public class RgbLightSettingHost {
    public final Object owner;
    public final int kind;

    public RgbLightSettingHost(Object owner) {
        this(owner, 0);
    }

    public RgbLightSettingHost(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
