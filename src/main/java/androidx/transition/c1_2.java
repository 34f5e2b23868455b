package androidx.transition;

/** The toolbar-root insets listener that setContentView(int) installs. */
public final class c1_2 extends a1_2 {
    public c1_2() {
        super(6);
    }
}
