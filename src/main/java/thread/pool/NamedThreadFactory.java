/*
 * Thread factory that gives each new thread a numbered name.
 */
package thread.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter = new AtomicInteger();

    public final Thread newThread(Runnable runnable) {
        // Numbers count up from 0 per factory instance, so the first thread ends in 0 and the
        // second in 1.
        Thread thread = new Thread(runnable, "myThreadPool thread:" + this.threadCounter.getAndIncrement());
        thread.getName();
        return thread;
    }
}
