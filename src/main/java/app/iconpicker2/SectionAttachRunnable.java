/*
 * Builds one section's view and attaches it to the icon picker screen in a place chosen by view
 * type. A WallpaperSectionView goes into the collapsing toolbar at index 0 and is stored on the
 * fragment. A WallpaperRecommendSectionView may be replaced by a simpler inflated view in the
 * container. Every other view is appended to the container. The fragment fields read here,
 * recommendSection and offsetListener, are filled by ViewModelRegistrar, so the preview link is
 * only set if that registration has run before this runnable.
 */
package app.iconpicker2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners2.ScreenClickListener;
import app.wallpaper.picker.AppBarOffsetListener;
import app.wallpaper.picker.RecommendSection;
import app.wallpaper.picker.SectionController;

import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welrovan.plauncher.R;

public final class SectionAttachRunnable implements Runnable {
    public final View anchorView;
    public final SectionController sectionSource;
    public final ViewGroup sectionContainer;
    public final IconPickerFragment owner;
    public final View rootView;

    public SectionAttachRunnable(IconPickerFragment iconPickerFragment, View view, SectionController sectionController, View view2, ViewGroup viewGroup) {
        this.owner = iconPickerFragment;
        this.anchorView = view;
        this.sectionSource = sectionController;
        this.rootView = view2;
        this.sectionContainer = viewGroup;
    }

    public final void run() {
        IconPickerFragment iconPickerFragment = this.owner;
        View anchorView = this.anchorView;
        // The anchor is shown before the context check, so it becomes visible even when no section
        // view is built.
        if (anchorView != null) {
            iconPickerFragment.getClass();
            anchorView.setVisibility(View.VISIBLE);
        }
        // No section view is built if the fragment has lost its context, for example when it
        // detached before this posted runnable ran.
        Context context = iconPickerFragment.getContext();
        if (context != null) {
            SectionView sectionView = this.sectionSource.createSectionView(context);
            if (sectionView instanceof WallpaperSectionView) {
                iconPickerFragment.wallpaperSection = (WallpaperSectionView) sectionView;
                ViewGroup collapsingToolbar = (CollapsingToolbarLayout) this.rootView.findViewById(R.id.collapsing_toolbar);
                // With the no-actionbar flag set, the section's top padding is dropped so it sits
                // flush with the top.
                if (iconPickerFragment.getContext().getResources().getBoolean(R.bool.theme_icon_color_no_actionbar)) {
                    View view3 = iconPickerFragment.wallpaperSection;
                    view3.setPadding(view3.getPaddingLeft(), 0, iconPickerFragment.wallpaperSection.getPaddingRight(), iconPickerFragment.wallpaperSection.getPaddingBottom());
                }
                // Index 0 puts the section before the toolbar's other children, so it is drawn
                // beneath them. The return keeps it from also being added to the container.
                collapsingToolbar.addView(iconPickerFragment.wallpaperSection, 0);
                return;
            }
            ViewGroup container = this.sectionContainer;
            if (sectionView instanceof WallpaperRecommendSectionView) {
                RecommendSection recommendSection = iconPickerFragment.recommendSection;
                // The recommend model takes the preview from the offset listener only when both
                // were registered; otherwise its preview stays as it was.
                if (recommendSection != null) {
                    AppBarOffsetListener offsetListener = iconPickerFragment.offsetListener;
                    if (offsetListener != null) {
                        recommendSection.preview = offsetListener.preview;
                    }
                }
                // When this flag is set, the full recommend view is stored on the fragment but not
                // attached, and a simple inflated view takes its place in the container. When it
                // is not set, the full view falls through to the plain append below.
                if (iconPickerFragment.getActivity().getResources().getBoolean(R.bool.wallpaper_recommend_section_bottom_show)) {
                    iconPickerFragment.recommendSectionView = (WallpaperRecommendSectionView) sectionView;
                    // It is inflated with a null parent, so the container's layout parameters are
                    // not applied to the layout root at inflation.
                    WallpaperRecommendSimpleSectionView wallpaperRecommendSimpleSectionView = (WallpaperRecommendSimpleSectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_recommend_simple_section_view, null);
                    iconPickerFragment.simpleRecommendSection = wallpaperRecommendSimpleSectionView;
                    wallpaperRecommendSimpleSectionView.setOnClickListener(new ScreenClickListener(iconPickerFragment, 16));
                    container.addView(iconPickerFragment.simpleRecommendSection);
                    return;
                }
            }
            // Every other section view type, and a recommend view when the bottom-show flag is
            // off, is appended at the end of the container.
            container.addView(sectionView);
        }
    }
}
