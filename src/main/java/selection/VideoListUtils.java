package selection;

import android.content.Context;

import com.gallery.imageselector.entry.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * Readies a MediaStore video list for the picker.
 */
public final class VideoListUtils {
    private VideoListUtils() {
    }

    /** A new list of the videos, in order; with existingOnly, those whose file is gone are dropped. */
    public static ArrayList prepareList(Context context, ArrayList videos, boolean existingOnly) {
        ArrayList prepared = new ArrayList();
        for (Object video : videos) {
            if (!existingOnly || new File(((Image) video).path).exists()) {
                prepared.add(video);
            }
        }
        return prepared;
    }
}
