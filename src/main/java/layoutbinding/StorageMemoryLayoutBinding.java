/*
 * Holds the views of a storage usage row, looked up once by id under the given root, so callers
 * can fill the label, both bar images and the used and total texts.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.plauncher.R;

/**
 * Binding of layout/sidebar_storage_memory_layout.
 */
public final class StorageMemoryLayoutBinding {
    public final View root;
    public final TextView storageLabel;
    public final ImageView usedBarImage;
    public final ImageView secondaryBarImage;
    public final TextView usedText;
    public final TextView totalText;

    public StorageMemoryLayoutBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that is absent under root.
        storageLabel = root.findViewById(R.id.storage_label);
        usedBarImage = root.findViewById(R.id.used_bar_image);
        secondaryBarImage = root.findViewById(R.id.secondary_bar_image);
        usedText = root.findViewById(R.id.used_text);
        totalText = root.findViewById(R.id.total_text);
    }
}
