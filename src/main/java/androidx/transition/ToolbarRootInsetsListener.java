package androidx.transition;

/** The toolbar-root insets listener that setContentView(int) installs. */
public final class ToolbarRootInsetsListener extends StatusBarInsetsListener {
    public ToolbarRootInsetsListener() {
        super(6);
    }
}
