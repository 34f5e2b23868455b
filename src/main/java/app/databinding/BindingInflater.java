package app.databinding;

import androidx.databinding.DataBinderMapperImpl;

/** Holds the app's data-binding mapper (the role of DataBindingUtil's mapper). */
public final class BindingInflater {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private BindingInflater() {
    }
}
