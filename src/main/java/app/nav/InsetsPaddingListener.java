/*
 * Turns window insets into view padding. The sides come from navigation-bar insets, the top from
 * the larger of the status-bar and cutout tops, and the bottom from the navigation bar only when
 * requested.
 */
package app.nav;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {

   public final boolean applyBottomPadding;

   public InsetsPaddingListener(boolean applyBottomPadding) {
      this.applyBottomPadding = applyBottomPadding;
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      Insets statusBars = insets.getInsets(1);
      Insets displayCutout = insets.getInsets(128);
      Insets navigationBars = insets.getInsets(2);
      int bottom;
      if(this.applyBottomPadding) {
         bottom = navigationBars.bottom;
      } else {
         bottom = 0;
      }

      // Replaces any existing padding. For example, a status top of 24 and a cutout top of 32 give
      // a top padding of 32.
      view.setPadding(navigationBars.left, Math.max(statusBars.top, displayCutout.top), navigationBars.right, bottom);
      // Insets are returned unconsumed, so child views still receive them.
      return insets;
   }
}
