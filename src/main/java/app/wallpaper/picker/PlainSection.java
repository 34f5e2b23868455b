package app.wallpaper.picker;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

/**
 * A section whose view is a plain SectionView and whose lifecycle hooks do nothing; the view is
 * kept in sectionView until release.
 */
public abstract class PlainSection implements SectionController {
    public SectionView sectionView;

    @Override
    public SectionView createSectionView(Context context) {
        sectionView = new SectionView(context, null);
        return sectionView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void release() {
        sectionView = null;
    }
}
