package app.wallpaper.picker;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

/**
 * Interface for representing a section which can generate a {@link SectionView}.
 */
public interface SectionController {
    /**
     * Creates the {@link SectionView} representing this section.
     */
    SectionView createSectionView(Context context);

    /**
     * Implementations may leave this empty, as RecommendSection does with all its lifecycle hooks.
     */
    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();

    void release();
}
