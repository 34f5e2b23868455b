package com.p.launcher;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The launcher's home-screen pager: its screens (each a CellLayout with a screen id) in order, one
 * of them shown at a time.
 */
public class Workspace extends FrameLayout {
    final ArrayList<Long> screenOrder = new ArrayList<>();
    int currentPage;

    public Workspace(Context context) {
        super(context);
    }

    /** Adds an empty screen with this id at the end. */
    public CellLayout insertNewWorkspaceScreen(long screenId) {
        CellLayout screen = new CellLayout(getContext());
        screenOrder.add(screenId);
        addView(screen);
        setCurrentPage(currentPage);
        return screen;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    void setCurrentPage(int page) {
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == page ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Snaps to the screen with this id, then runs r (on the UI thread, once the page is shown).
     * An unknown id leaves the page as it is and r is still run.
     */
    public void snapToScreenId(long screenId, Runnable r) {
        int page = screenOrder.indexOf(screenId);
        if (page >= 0) {
            setCurrentPage(page);
        }
        if (r != null) {
            post(r);
        }
    }
}
