package app.manager;

/** An entry of the fragment manager that holds one fragment. */
public interface FragmentNode {
}
