package rgblight;

/** Points a list adapter back at the settings screen that owns it. */
public class RgbLightSettingHost {
    public final Object owner;

    public RgbLightSettingHost(Object owner) {
        this.owner = owner;
    }
}
