/*
 * View model holding one value, created on first access from DefaultValueSupplier with argument 1.
 */
package app.wallpaper.picker;

import androidx.lifecycle.ViewModel;

import app.nav.DefaultValueSupplier;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class SectionViewModel extends ViewModel {
    public final Lazy lazyValue = LazyKt.lazy(new DefaultValueSupplier(1));
}
