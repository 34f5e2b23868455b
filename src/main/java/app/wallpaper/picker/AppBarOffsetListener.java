/*
 * Builds the wallpaper section view from wallpaper_section_view, keeps its preview views in
 * fields, and dims the preview container as the AppBarLayout collapses. createSectionView has to
 * run first: onOffsetChanged does nothing while previewContainer is null. release clears the view
 * fields again, after which offset changes are ignored. The save-state, start and stop hooks do
 * nothing.
 */
package app.wallpaper.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.wallpaper.picker.SectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.welrovan.plauncher.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import preview.PreviewViewHolder;

/**
 * Wallpaper preview section in the picker's collapsing toolbar: owns the preview card and its
 * surfaces, and fades the preview as the app bar scrolls away.
 */
public final class AppBarOffsetListener implements SectionController, AppBarLayout.OnOffsetChangedListener {
    /** Cache of the preview's last drawn value; cleared when the preview is re-attached. */
    public static final class ViewCache {
        public Object cachedValue;
    }

    /** The wallpaper colours the preview shows (MutableLiveData of a WallpaperColorWrap). */
    public static final class ColorViewModel {
        /**
         * The LiveData is created on the first access to the Lazy, not when the view model is
         * built.
         */
        public final Lazy colorData = LazyKt.lazy(() -> new MutableLiveData());
    }

    public final FragmentActivity activity;
    public final LifecycleOwner lifecycleOwner;
    public final PickerViewModel pickerViewModel;
    public final WallpaperOptionsViewModel optionsViewModel;
    public final ColorViewModel viewModel = new ColorViewModel();
    public final ViewCache viewCache = new ViewCache();
    public PreviewViewHolder preview;
    public View previewView;
    public View previewContainer;
    public View previewCard;
    public View previewSurface;
    public View overlaySurface;

    public AppBarOffsetListener(FragmentActivity activity, LifecycleOwner lifecycleOwner, PickerViewModel pickerViewModel, WallpaperOptionsViewModel optionsViewModel) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.pickerViewModel = pickerViewModel;
        this.optionsViewModel = optionsViewModel;
    }

    @Override
    public final SectionView createSectionView(Context context) {
        SectionView view = (SectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_section_view, null);
        previewContainer = view.findViewById(R.id.preview_container);
        // previewView and previewContainer refer to the same view.
        previewView = previewContainer;
        previewCard = view.findViewById(R.id.preview_card);
        previewSurface = view.findViewById(R.id.preview_surface);
        overlaySurface = view.findViewById(R.id.preview_overlay_surface);
        return view;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 with the bar fully expanded to minus the total scroll range
        // when it is collapsed, so the alpha falls from 1 to 0. For example, with range 200 and
        // offset -50 the alpha is 0.75. The range check stops a bar that cannot scroll from
        // dividing by zero.
        int range = appBarLayout.getTotalScrollRange();
        if (previewContainer != null && range > 0) {
            previewContainer.setAlpha(1.0f + (float) verticalOffset / range);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void release() {
        previewView = null;
        previewContainer = null;
        previewCard = null;
        previewSurface = null;
        overlaySurface = null;
    }
}
