package app.wallpaper.picker;

import androidx.lifecycle.ViewModel;

import app.nav.DefaultValueSupplier;
import core.AnalyticsLogger;
import lazy.LazyValue;

public final class SectionViewModel extends ViewModel {
    /**
     * Held by a ViewModel, so it survives configuration changes of its owner.
     */
    public final LazyValue lazyValue = AnalyticsLogger.lazyOf(new DefaultValueSupplier(1));
}
