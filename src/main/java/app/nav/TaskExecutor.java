/*
 * Shared pool of 5 core threads, up to 50, idle extras ending after 5 seconds, with a 300-slot
 * queue. Extra threads start only once the queue is full; with all 50 busy and the queue full, the
 * oldest queued task is dropped silently.
 */
package app.nav;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {
    public static final ThreadPoolExecutor executor;

    static {
        BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(300);
        ThreadFactory threadFactory = new NamedThreadFactory(0);
        RejectedExecutionHandler handler = new DiscardOldestHandler();
        executor =
                new ThreadPoolExecutor(
                        5, 50, 5, TimeUnit.SECONDS, workQueue, threadFactory, handler);
    }

    public static void execute(Runnable command) {
        executor.execute(command);
    }
}
