/*
 * Hides the loading view shown for one style and asks the adapter to rebind only that style's row,
 * so the row redraws with its downloaded state.
 */
package app.styleactions;

import android.view.View;

import app.clockstyle.StyleAdapter;
import app.clockstyle.StyleDownloadCallback;
import app.clockstyle.StyleFragment;

/** Runs on the main thread once a style's download finished: hides its loading view and redraws its row. */
public final class StyleDownloadedAction implements Runnable {
    public final StyleFragment fragment;
    public final StyleDownloadCallback callback;
    public final View loadingView;
    public final String name;
    public final StyleAdapter adapter;
    public final int position;

    public StyleDownloadedAction(StyleFragment fragment, StyleDownloadCallback callback, View loadingView, String name, StyleAdapter adapter, int position) {
        this.fragment = fragment;
        this.callback = callback;
        this.loadingView = loadingView;
        this.name = name;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        loadingView.setVisibility(View.GONE);
        // Rebinds just this row. position must still be the row's index in the adapter when this
        // runs.
        adapter.notifyItemChanged(position);
    }
}
