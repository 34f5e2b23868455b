/*
 * View model holding three values, each created only on first access from its own supplier
 * (DefaultValueSupplier with 1 and 2, LiveDataSupplier with 7) and kept for the model's life.
 */
package app.wallpaper.picker;

import androidx.lifecycle.ViewModel;

import com.ironsource.mediationsdk.LiveDataSupplier;

import app.nav.DefaultValueSupplier;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class PickerViewModel extends ViewModel {
    public final Lazy firstLazy = LazyKt.lazy(new DefaultValueSupplier(1));

    public final Lazy secondLazy = LazyKt.lazy(new LiveDataSupplier(7));

    public final Lazy thirdLazy = LazyKt.lazy(new DefaultValueSupplier(2));
}
