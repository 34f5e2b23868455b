package com.welrovan.auto.wallpaper.util;

import java.util.HashSet;

/** The ids of the items selected in a list, for actions on all of them at once. */
public class MultiSelectionController {
    /** Told when the selection is reset. */
    public interface SelectionListener {
        void onSelectionChanged();
    }

    public final HashSet<Long> selectedItemIds = new HashSet<>();
    public SelectionListener selectionListener;

    public void reset() {
        selectedItemIds.clear();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }
}
