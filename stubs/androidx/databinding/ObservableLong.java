// Stand-in for androidx.databinding.ObservableLong (databinding-runtime is not on Maven Central):
// a plain long holder, without change callbacks.
package androidx.databinding;

public class ObservableLong {
    private long mValue;

    public ObservableLong(long value) {
        mValue = value;
    }

    public ObservableLong() {
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        mValue = value;
    }
}
