/*
 * Checked-change listener whose callback does nothing, so toggling the button has no side effect.
 */
package app.nav;

import android.widget.CompoundButton;

public final class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {
   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
   }
}
