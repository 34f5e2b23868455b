package binding;

/**
 * What a grid item (app.base.BindableItem) writes its data into.
 */
public interface BindingTarget {
}
