package app.settings;

/** Hands loaded setting items to the screen it serves (target). */
public class SettingModelAdapter {
    public final Object target;

    public SettingModelAdapter(Object target) {
        this.target = target;
    }
}
