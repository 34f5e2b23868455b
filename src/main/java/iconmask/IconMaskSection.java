package iconmask;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.picker.SectionView;

import java.util.ArrayList;

import app.iconpicker2.SliderCallback;
import app.wallpaper.picker.SectionController;
import app.wallpaper.picker.SectionViewModel;
import app.wallpaper.picker.WallpaperOptionsViewModel;

/**
 * Icon mask section of the icon picker: the mask options, the chosen ones and the data of its
 * edit sheet. The fragment fills the fields; its section view is a plain SectionView that view holds.
 */
public final class IconMaskSection implements SectionController {
    public ArrayList options;
    public ArrayList selectedOptions;
    public Object store;
    public FragmentActivity activity;
    public Context context;
    public WallpaperOptionsViewModel callbackHost;
    public SectionViewModel sectionCallback;
    public LifecycleOwner lifecycleOwner;
    public Object optionLoader;
    public Object callback;
    public SliderCallback sheetData;
    public View view;

    @Override
    public final SectionView createSectionView(Context context) {
        SectionView sectionView = new SectionView(context, null);
        this.view = sectionView;
        return sectionView;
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
        this.callback = null;
    }
}
