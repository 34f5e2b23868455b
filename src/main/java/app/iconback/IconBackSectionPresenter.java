/*
 * Builds and drives the icon-back section of the picker. createSectionView inflates the section,
 * attaches an IconBackAdapter to a ViewPager2, draws one indicator dot per page and starts
 * observing the section view model's LiveData. Each delivered list passes through onChanged, which
 * rebuilds options, the dots and the title count. The options, selectedOptions, selectedOption and
 * itemsPerPage fields are shared directly with the adapter and its click listeners, while store
 * persists selections. context, store, options, selectedOptions, itemsPerPage, sectionViewModel
 * and lifecycleOwner must be set before createSectionView, which dereferences them.
 */
package app.iconback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.color.ColorPredicate;
import com.android.customization.model.iconback.IconBackOption;
import com.android.customization.picker.iconback.IconBackSectionView;
import com.android.wallpaper.picker.SectionView;
import com.welrovan.plauncher.R;

import app.dispatch2.ClickDispatcher;
import app.render.config.WallpaperBridge;
import app.iconpicker.IndicatorListener;
import app.liveeffect.util.LiveEffectUtils;
import app.task.dispatch.DispatchRunnable;
import app.themes.TaskCallback;
import app.wallpaper.picker.SectionController;
import app.wallpaper.picker.SectionViewModel;
import app.wallpaper.picker.WallpaperOptionsViewModel;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.TargetParamListener;
import jalrovik.ui.UiUpdateRunnable;


import java.util.ArrayList;

public final class IconBackSectionPresenter implements SectionController, Observer {
    public IconBackAdapter adapter;
    public Context context;
    public View editView;
    public FragmentActivity activity;
    public LifecycleOwner lifecycleOwner;
    public WallpaperOptionsViewModel optionsViewModel;
    public IconBackStore store;
    /**
     * Number of option groups per page. Every page and indicator count divides by it, so it must
     * be nonzero, and the adapter shows a third group only when it is 3.
     */
    public int itemsPerPage;
    public ArrayList options;
    public ArrayList selectedOptions;
    /**
     * The option chosen in single-select mode, compared by reference in the click listener; null
     * when nothing is chosen.
     */
    public IconBackOption selectedOption;
    public TextView titleView;
    public IconBackSectionView sectionView;
    public SectionViewModel sectionViewModel;
    public ViewPager2 viewPager;
    public WallpaperBridge presetLoader;

    /**
     * Persists the whole selectedOptions list through the store; a null list saves nothing.
     */
    public static void applySelection(IconBackSectionPresenter presenter) {
        ArrayList optionsList = presenter.selectedOptions;
        if (optionsList != null) {
            presenter.store.saveIconBackOptions(optionsList, new TaskCallback(presenter, 16));
        }
    }

    @Override
    public final SectionView createSectionView(Context context) {
        this.sectionView = (IconBackSectionView) LayoutInflater.from(context).inflate(R.layout.icon_back_section_layout, (ViewGroup) null);
        this.titleView = (TextView) this.sectionView.findViewById(R.id.icon_back_section_title);
        int maxCount = context.getResources().getInteger(R.integer.icon_back_max_count);
        ArrayList selected = this.selectedOptions;
        // The title shows the current and maximum selection counts only when more than one
        // selection is allowed and multi-select is on.
        if (maxCount > 1 && context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {
            this.titleView.setText(context.getResources().getString(R.string.icon_back_section_title_up_to, selected.size(), context.getResources().getInteger(R.integer.icon_back_max_count)));
        }
        this.editView = sectionView.findViewById(R.id.section_edit);
        viewPager = sectionView.findViewById(R.id.icon_back_rv);
        SectionViewModel vm = this.sectionViewModel;
        MutableLiveData data = (MutableLiveData) vm.lazyValue.getValue();
        // Observation starts before adapter is assigned, which is why onChanged null-checks
        // adapter before notifying it.
        data.observe(lifecycleOwner, this);
        adapter = new IconBackAdapter(this);
        viewPager.setAdapter(adapter);
        int total = options.size();
        int pagePer = itemsPerPage;
        // Ceiling division: 8 options at 3 per page gives 2 + 1 = 3 pages.
        int numPage = total / pagePer + (options.size() % pagePer > 0 ? 1 : 0);
        LinearLayout indicator = sectionView.findViewById(R.id.indicator);
        int width = (int) context.getResources().getDimension(R.dimen.preview_indicator_width);
        int height = (int) context.getResources().getDimension(R.dimen.preview_indicator_height);
        // Cleared first so a rebuild does not append dots to the previous set; onChanged repeats
        // this same loop.
        indicator.removeAllViews();
        for (int i = 0; i < numPage; i++) {
            ImageView image = new ImageView(context);
            indicator.addView(image, new ViewGroup.LayoutParams(width, height));
            image.setImageResource(R.drawable.major_a_b);
            image.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        IconBackStore store = this.store;
        // From here on, saveIconBackOptions writes under the preview key rather than the regular
        // one.
        store.preview = true;
        new DispatchRunnable(store, 5).run();
        viewPager.registerOnPageChangeCallback(new IndicatorListener(indicator, 1));
        // Jump to the page that holds the first selected option
        if (LiveEffectUtils.isCollectionNotEmpty(selected)) {
            IconBackOption target = (IconBackOption)selected.get(0);
            for (int j = 0; j < options.size(); j++) {
                IconBackOption current = (IconBackOption)options.get(j);
                // Matching is by backTitle, and the target page is the option index divided by
                // pagePer: index 5 at 3 per page lands on page 1.
                if (TextUtils.equals(target.backTitle, current.backTitle) && (j / pagePer < numPage)) {
                    viewPager.setCurrentItem(j / pagePer, true);
                    break;
                }
            }
        }
        if (editView != null) {
            editView.setOnClickListener(new ClickDispatcher(this, 17));
        }
        return sectionView;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onChanged(Object obj) {
        ArrayList prebuilt = (ArrayList) obj;
        // options is rebuilt from scratch on every delivery, so entries from an earlier list do
        // not survive.
        options.clear();
        java.util.stream.Stream stream = prebuilt.stream();
        ColorPredicate predicate = new ColorPredicate(2);
        java.util.stream.Stream filtered = stream.filter(predicate);
        IconBackMapper mapper = new IconBackMapper(this);
        filtered.forEach(mapper);
        // Only the first option loses the Prime tag that IconBackMapper sets on all of them.
        if (LiveEffectUtils.isCollectionNotEmpty(options)) {
            IconBackOption first = (IconBackOption)options.get(0);
            first.setPrimeTag(false);
        }
        TargetParamListener runnable = new TargetParamListener(this, 16);
        IconBackStore store = this.store;
        store.getClass();
        // Submitted to the store's single-thread executor, so it runs off the calling thread and
        // after any task queued before it.
        UiUpdateRunnable task = new UiUpdateRunnable(12,store,runnable);
        IconBackStore.executor.submit(task);
        int total = options.size();
        int pagePer = itemsPerPage;
        // Same page count and dot rebuild as createSectionView, since the number of options may
        // have changed.
        int numPage = total / pagePer + (options.size() % pagePer > 0 ? 1 : 0);
        LinearLayout indicator = sectionView.findViewById(R.id.indicator);
        int width = (int) context.getResources().getDimension(R.dimen.preview_indicator_width);
        int height = (int) context.getResources().getDimension(R.dimen.preview_indicator_height);
        indicator.removeAllViews();
        for (int i = 0; i < numPage; i++) {
            ImageView image = new ImageView(context);
            indicator.addView(image, new ViewGroup.LayoutParams(width, height));
            image.setImageResource(R.drawable.major_a_b);
            image.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        IconBackAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (context.getResources().getInteger(R.integer.icon_back_max_count) > 1 && context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {
            ArrayList selected = this.selectedOptions;
            int count = selected.size();
            // A single selection that is, by reference, the very first option is shown as a count
            // of 0. Example: if selected holds only options.get(0), the title reads 0 out of the
            // maximum.
            boolean defaultSelected = count == 1 && !options.isEmpty() && selected.get(0) == options.get(0);
            if (defaultSelected) {
                count = 0;
            }
            titleView.setText(context.getResources().getString(R.string.icon_back_section_title_up_to, count, context.getResources().getInteger(R.integer.icon_back_max_count)));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void release() {
    }
}
