package wa;

import android.net.Uri;

/** Told which media item the user picked (null when the pick was cancelled). */
public interface MediaPickListener {
    void onPicked(Uri uri);
}
