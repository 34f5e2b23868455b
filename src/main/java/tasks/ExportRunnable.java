package tasks;

import app.gallery.ListenerAdapter;

/**
 * A UI-thread step of the video picker, chosen by kind. Kind 3: the video list that
 * androidx.media.MultiTaskRunnable kind 2 prepared has been handed to the picker (adapter.target); the picker
 * screen of this fragment has no list view to refresh, so the step ends there.
 */
public final class ExportRunnable implements Runnable {
    public final ListenerAdapter adapter;
    public final int kind;

    public ExportRunnable(ListenerAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
