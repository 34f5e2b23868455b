package app.component;

/**
 * The binding component handed to generated bindings (the role of androidx's DataBindingComponent);
 * it supplies no adapters.
 */
public interface BindingComponent {
}
