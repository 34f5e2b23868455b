package com.p.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/** One screen of the workspace: the grid of cells that icons, folders and widgets sit in. */
public class CellLayout extends FrameLayout {
    public CellLayout(Context context) {
        super(context);
    }
}
