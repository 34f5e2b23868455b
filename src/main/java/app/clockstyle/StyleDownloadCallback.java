/*
 * Download callback for a style file that ignores progress and errors. On success it posts a
 * StyleDownloadedAction to the UI thread of the fragment's activity, built from the view, name,
 * adapter and position given at construction.
 */
package app.clockstyle;

import android.app.Activity;
import android.view.View;

import app.styleactions.StyleDownloadedAction;

import com.lib.request.Request;

public final class StyleDownloadCallback implements Request.DownloadCallback {

    public final StyleFragment fragment;
    public final View view;
    public final String name;
    public final StyleAdapter adapter;
    public final int position;

    public StyleDownloadCallback(StyleFragment fragment, View view, String name, StyleAdapter adapter, int position) {
        this.fragment = fragment;
        this.view = view;
        this.name = name;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onProgress(long downloaded, long total) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuc() {
        Activity activity = fragment.getActivity();
        // A fragment that is not attached to an activity returns null here, and then the success
        // is dropped without running anything.
        if (activity != null) {
            activity.runOnUiThread(new StyleDownloadedAction(fragment, this, view, name, adapter, position));
        }
    }
}
