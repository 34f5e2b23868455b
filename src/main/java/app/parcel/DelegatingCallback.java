package app.parcel;

/** Hands a picked value back to its target; kind says which pick it is. */
public class DelegatingCallback {
    public final Object target;
    public final int kind;

    public DelegatingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
