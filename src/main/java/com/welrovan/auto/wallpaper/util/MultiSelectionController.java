package com.welrovan.auto.wallpaper.util;

import java.util.HashSet;

/** The ids of the items selected in a list, for actions on all of them at once. */
public class MultiSelectionController {
    public final HashSet<Long> selectedItemIds = new HashSet<>();

    public void reset() {
        selectedItemIds.clear();
    }
}
