package app.tasks;

import app.videoexport.VideoExportTask;

/** Runs one job picked by kind. Kind 1: a video export (VideoExportTask), on the calling thread. */
public class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((VideoExportTask) target).export();
        }
    }
}
