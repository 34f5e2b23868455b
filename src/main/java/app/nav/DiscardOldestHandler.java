/*
 * Rejection policy that drops the oldest queued task to admit the new one.
 */
package app.nav;

import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardOldestHandler extends ThreadPoolExecutor.DiscardOldestPolicy {
}
