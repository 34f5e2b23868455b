package com.p.launcher.folder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The content of an open folder, one page of items at a time; a click turns to the next page. */
public class FolderPagedView extends FrameLayout {
    int currentPage;

    public FolderPagedView(Context context) {
        super(context);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the next page, from the last back to the first. */
    public static void handleClick(FolderPagedView view) {
        int pages = view.getChildCount();
        if (pages == 0) {
            return;
        }
        view.currentPage = (view.currentPage + 1) % pages;
        for (int i = 0; i < pages; i++) {
            view.getChildAt(i).setVisibility(i == view.currentPage ? View.VISIBLE : View.GONE);
        }
    }
}
