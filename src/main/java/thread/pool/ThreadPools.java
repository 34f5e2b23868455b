/*
 * Holds one shared executor with 5 core threads, up to 50 in total, and extra idle threads kept
 * for 5 seconds.
 */
package thread.pool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {

    public static final ThreadPoolExecutor executor;

    static {
        // The queue holds 300 tasks. Once it is full, threads are added up to 50, and past that
        // the oldest queued task is dropped.
        ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue(300);
        executor = new ThreadPoolExecutor(5, 50, 5, TimeUnit.SECONDS, workQueue, new NamedThreadFactory(), new DiscardOldestHandler());
    }
}
