package tiles;

import android.graphics.Bitmap;

/** One tile of a tiled image: its decoded bitmap, its place, and the next tile in a queue or pool. */
public class TileEntry {
    public TileEntry next;
    public Bitmap bitmap;
    public int x, y, level;

    /** Forgets the tile's place and queue link; the bitmap stays until recycleBitmap(). */
    public void clearState() {
        next = null;
        x = 0;
        y = 0;
        level = 0;
    }

    /** Frees the tile's bitmap. */
    public void recycleBitmap() {
        bitmap.recycle();
        bitmap = null;
    }
}
