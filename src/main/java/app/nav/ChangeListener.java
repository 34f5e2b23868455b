/*
 * No-argument callback; NetworkStateCallback calls onChanged after each network gain or loss.
 */
package app.nav;

public interface ChangeListener {
    void onChanged();
}
