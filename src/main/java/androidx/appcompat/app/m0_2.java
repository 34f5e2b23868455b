package androidx.appcompat.app;

/** Holds the side bar's container view (b) for the steps that reload or refresh it. */
public final class m0_2 {
    public final Object b;

    public m0_2(Object b) {
        this.b = b;
    }
}
