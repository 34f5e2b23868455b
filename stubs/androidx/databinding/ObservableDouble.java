// Stand-in for androidx.databinding.ObservableDouble (databinding-runtime is not on Maven Central):
// a plain double holder, without change callbacks.
package androidx.databinding;

public class ObservableDouble {
    private double mValue;

    public ObservableDouble(double value) {
        mValue = value;
    }

    public ObservableDouble() {
    }

    public double get() {
        return mValue;
    }

    public void set(double value) {
        mValue = value;
    }
}
