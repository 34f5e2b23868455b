package tiles;

import android.graphics.Rect;
import android.util.SparseArray;

import androidx.core.util.Pools;

import app.iconpack.TypedDispatcher;

/**
 * The tile renderer of a TiledImageView: the tiles on screen (tileMap), the queues of tiles to
 * decode and to upload (queueA, queueB) and the recycled tiles (tilePool), each queue a linked list
 * whose head is target; workerThread decodes the queued tiles until cancelled.
 */
public class ViewAnimationTask {
    /** Recycled tiles shared by all renderers. */
    public static final Pools.SynchronizedPool<TileEntry> freePool = new Pools.SynchronizedPool<>(64);

    public final Object lock = new Object();
    public final TypedDispatcher queueA = new TypedDispatcher(0, false);
    public final TypedDispatcher queueB = new TypedDispatcher(0, false);
    public final TypedDispatcher tilePool = new TypedDispatcher(0, false);
    public final SparseArray<TileEntry> tileMap = new SparseArray<>();
    public final Rect clipRect = new Rect();
    public volatile boolean cancelled;
    public final Thread workerThread;

    /** decoder runs on workerThread, which starts at once. */
    public ViewAnimationTask(Runnable decoder) {
        workerThread = new Thread(decoder, "TileDecoder");
        workerThread.start();
    }
}
