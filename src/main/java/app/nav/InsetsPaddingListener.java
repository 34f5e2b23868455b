package app.nav;

import android.view.View;

import androidx.core.view.e2_2;
import androidx.core.view.g2_2;

public final class InsetsPaddingListener implements androidx.core.view.y_2 {

   public final boolean applyBottomPadding;

   public InsetsPaddingListener(boolean applyBottomPadding) {
      this.applyBottomPadding = applyBottomPadding;
   }

   @Override
   public final g2_2 onApplyWindowInsets(View view, g2_2 insets) {
      e2_2 impl = insets.a;
      k0.c_2 statusBars = impl.f(1);
      k0.c_2 displayCutout = impl.f(128);
      k0.c_2 navigationBars = impl.f(2);
      int bottom;
      if(this.applyBottomPadding) {
         bottom = navigationBars.d;
      } else {
         bottom = 0;
      }

      // Top padding takes the larger of status bar and cutout, e.g. 24 and 32 give 32. Bottom is
      // zero unless requested, and the insets are returned unconsumed.
      view.setPadding(navigationBars.a, Math.max(statusBars.b, displayCutout.b), navigationBars.c, bottom);
      return insets;
   }
}
