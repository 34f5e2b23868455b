package app.iconpicker2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shows the picker's full recommended-wallpapers section in a bottom sheet; the picker keeps that
 * section out of its own list and shows a simple row that opens this sheet instead.
 */
public final class WallpaperRecommendBottomSheetFragment extends BottomSheetDialogFragment {
    public WallpaperRecommendSectionView sectionView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.sectionView == null) {
            return null;
        }
        // A view has one parent: one left from an earlier showing of the sheet lets it go.
        ViewGroup parent = (ViewGroup) this.sectionView.getParent();
        if (parent != null) {
            parent.removeView(this.sectionView);
        }
        return this.sectionView;
    }
}
