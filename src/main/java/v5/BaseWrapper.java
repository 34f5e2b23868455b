package v5;

/**
 * Holds one value, fixed at construction.
 */
public class BaseWrapper<T> {
    public final T value;

    public BaseWrapper(T value) {
        this.value = value;
    }
}
