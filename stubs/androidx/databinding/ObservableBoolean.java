// Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime is not on Maven Central):
// a plain boolean holder, without change callbacks.
package androidx.databinding;

public class ObservableBoolean {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        mValue = value;
    }
}
