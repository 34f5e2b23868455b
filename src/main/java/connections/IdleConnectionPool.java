package connections;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A pool for idle connections: the executor that cleans it up and the unit of its keep-alive time.
 */
public final class IdleConnectionPool {
    public final Executor taskRunner;
    public final TimeUnit timeUnit;

    public IdleConnectionPool(Executor taskRunner, TimeUnit timeUnit) {
        this.taskRunner = taskRunner;
        this.timeUnit = timeUnit;
    }
}
