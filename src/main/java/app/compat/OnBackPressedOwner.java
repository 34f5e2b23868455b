/*
 * Marks a lifecycle owner that also hands out the dispatcher used for back-press callbacks.
 */
package app.compat;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
