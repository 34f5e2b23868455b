/*
 * Rejection policy that drops the oldest queued task to make room for the new one.
 */
package thread.pool;

import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardOldestHandler extends ThreadPoolExecutor.DiscardOldestPolicy {
}
