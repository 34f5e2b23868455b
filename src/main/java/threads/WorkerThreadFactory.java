package threads;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the named worker threads of a cached pool.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    public final String name;

    public WorkerThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        return thread;
    }
}
