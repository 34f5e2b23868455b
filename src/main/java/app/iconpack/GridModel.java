package app.iconpack;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.customization.IconLoadListener;
import app.iconback.IconBackStore;
import app.iconmanager.IconPackManager;
import app.options.OptionListener;
import app.options.OptionSectionController;
import app.wallpaper.picker.PickerViewModel;
import app.wallpaper.picker.PlainSection;
import app.wallpaper.picker.WallpaperOptionsViewModel;
import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.picker.SectionView;
import com.welrovan.plauncher.R;
import customization.CustomizationOption;

/**
 * The icon pack 3D shadow section: its options ("Default", then the packs IconPackManager loads;
 * the picked one is moved to the front, as the pack applied), the icon back store and the picker's
 * view models.
 */
public final class GridModel extends PlainSection implements IconLoadListener, OptionListener {
    public final ArrayList options = new ArrayList();
    public final IconBackStore store;
    public final PickerViewModel pickerViewModel;
    public final WallpaperOptionsViewModel optionsViewModel;
    public OptionSectionController optionSection;

    public GridModel(IconBackStore store, PickerViewModel pickerViewModel, WallpaperOptionsViewModel optionsViewModel) {
        this.store = store;
        this.pickerViewModel = pickerViewModel;
        this.optionsViewModel = optionsViewModel;
    }

    @Override
    public SectionView createSectionView(Context context) {
        sectionView = (SectionView) LayoutInflater.from(context).inflate(R.layout.picker_option_section, null);
        ((TextView) sectionView.findViewById(R.id.section_title)).setText(R.string.icon_3d_shadow_section_title);
        optionSection = new OptionSectionController(sectionView.findViewById(R.id.option_list), new ArrayList());
        optionSection.selectedKeys.add(this);
        IconPackManager manager = IconPackManager.getInstance(context);
        // The stored packs are read on the icon-pack executor; populateOptions gets them on the main
        // thread, and again with the served ones from the icon-pack section's refresh (TypedDispatcher).
        IconPackManager.executor.submit(() -> manager.loadLocalOptions(this));
        return sectionView;
    }

    @Override
    public void populateOptions(List<IconOptionBase> packs) {
        options.clear();
        options.add(new IconPack2Option("Default", "", "", 0));
        ArrayList<String> names = new ArrayList<>();
        for (IconOptionBase pack : packs) {
            if (!names.contains(pack.title)) {
                names.add(pack.title);
                options.add(new IconPack2Option(pack.title, "", "", 0));
            }
        }
        if (optionSection == null) {
            return;
        }
        optionSection.options.clear();
        optionSection.options.addAll(options);
        optionSection.pendingItems.clear();
        optionSection.pendingItems.add(options.get(0));
        optionSection.initOptions(store);
    }

    @Override
    public void onError(Throwable e) {
    }

    /** A tapped option becomes the first, the one Apply uses. */
    @Override
    public void onOptionBound(CustomizationOption option) {
        options.remove(option);
        options.add(0, option);
        optionSection.pendingItems.clear();
        optionSection.pendingItems.add(option);
        optionSection.adapter.notifyDataSetChanged();
    }
}
