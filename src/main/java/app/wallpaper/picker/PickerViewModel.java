package app.wallpaper.picker;

import androidx.lifecycle.ViewModel;

import com.ironsource.mediationsdk.b0_2;

import app.nav.DefaultValueSupplier;
import app.nav.ServiceSupplier;
import core.AnalyticsLogger;
import lazy.LazyValue;

/**
 * Each field wraps its own supplier; as ViewModel state they survive configuration changes.
 */
public final class PickerViewModel extends ViewModel {
    public final LazyValue firstLazy = AnalyticsLogger.lazyOf(new ServiceSupplier(2));

    public final LazyValue secondLazy = AnalyticsLogger.lazyOf(new b0_2(7));

    public final LazyValue thirdLazy = AnalyticsLogger.lazyOf(new DefaultValueSupplier(2));
}
