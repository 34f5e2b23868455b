package tasks;

/** A task that ActionRunnable (kind 1) runs on the thread it is posted to. */
public interface ExecutableTask {
    void execute();
}
