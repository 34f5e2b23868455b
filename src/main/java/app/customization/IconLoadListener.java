package app.customization;

import java.util.List;

import app.iconpack.IconOptionBase;

/** Receives the icon-pack options once loaded, or the error that stopped loading. */
public interface IconLoadListener {
    void populateOptions(List<IconOptionBase> options);

    void onError(Throwable e);
}
