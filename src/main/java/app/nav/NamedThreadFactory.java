/*
 * Names each new thread with a prefix and a per-factory number counting from 0: mode 0 gives
 * L-Pools-0, L-Pools-1 and so on, any other mode gives arch_disk_io_0 onward. The atomic counter
 * gives concurrent newThread calls distinct numbers.
 */
package app.nav;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger counter;
    public final int mode;

    public NamedThreadFactory(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.counter = new AtomicInteger();
                return;
            default:
                this.counter = new AtomicInteger(0);
        }
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                Thread thread = new Thread(runnable, "L-Pools-" + this.counter.getAndIncrement());
                thread.getName();
                return thread;
            }
            default: {
                Thread thread = new Thread(runnable);
                thread.setName("arch_disk_io_" + this.counter.getAndIncrement());
                return thread;
            }
        }
    }
}
