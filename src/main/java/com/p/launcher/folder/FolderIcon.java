package com.p.launcher.folder;

import android.content.Context;
import android.widget.FrameLayout;

/** A folder's icon on the workspace; its preview shows the first items of the folder. */
public class FolderIcon extends FrameLayout {
    /** How many of the folder's items the icon previews. */
    public static final int NUM_ITEMS_IN_PREVIEW = 4;

    public FolderIcon(Context context) {
        super(context);
    }
}
