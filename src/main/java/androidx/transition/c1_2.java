package androidx.transition;

/** The toolbar-root insets listener that setContentView(int) installs. */
public final class c1_2 extends StatusBarInsetsListener {
    public c1_2() {
        super(6);
    }
}
