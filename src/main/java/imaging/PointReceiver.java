package imaging;

import android.graphics.Point;

/** Receives a point once it is known. */
public interface PointReceiver {
    void onPointReady(Point point);
}
