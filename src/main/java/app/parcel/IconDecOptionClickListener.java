/*
 * Click listener whose behaviour depends on which constructor built it. Type 0 opens a colour
 * picker seeded with one entry of the breath-light colour array. Type 1 toggles an icon-decoration
 * option in its section's selection, limited by the maximum count from IconDecPrefs. It then
 * refreshes the section and its title. The view's selected state decides whether a click adds or
 * removes the option.
 */
package app.parcel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.customization.model.decorator.IconDecOption;
import com.welrovan.plauncher.R;
import com.tortadex.colorpicker.ColorPickerDialog;
import com.tortadex.rgbLight.BreathLightSettingActivity;

import icondec.IconDecSection;
import icondec.IconDecSectionView;
import settings.IconDecPrefs;
import toast.ToastUtils;

public final class IconDecOptionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;
    public final int position;
    public final Object extra;

    public IconDecOptionClickListener(IconDecSectionView sectionView, View view, IconDecOption iconDecOption, int position) {
        this.type = 1;
        this.target = sectionView;
        this.data = view;
        this.extra = iconDecOption;
        this.position = position;
    }

    public IconDecOptionClickListener(BreathLightSettingActivity breathLightSettingActivity, int[] colors, int position, ImageView imageView) {
        this.type = 0;
        this.target = breathLightSettingActivity;
        this.data = colors;
        this.position = position;
        this.extra = imageView;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // position indexes the colour array passed to the constructor, and the picker
                // opens on that colour.
                int color = ((int[]) data)[this.position];
                BreathLightSettingActivity breathLightSettingActivity =
                        ((BreathLightSettingActivity) target);
                ColorPickerDialog dialog =
                        new ColorPickerDialog(breathLightSettingActivity, color);
                // The dialog's listener is a DelegatingCallback wrapping this listener with type
                // 1.
                dialog.listener = new DelegatingCallback(this, 1);
                // The picker is shown without an alpha slider or hex entry.
                dialog.setAlphaEnabled(false);
                dialog.setHexEnabled(false);
                dialog.show();
                break;
            default:
                // The view's selected flag decides whether this click adds or removes the option.
                boolean isSelected = ((View) data).isSelected();
                // A fresh copy tagged with the row index is built on every click, so remove relies
                // on IconDecOption equality matching the stored copy.
                IconDecOption iconDecOptionCopy = new IconDecOption(((IconDecOption) this.extra));
                iconDecOptionCopy.index = this.position;

                IconDecSectionView sectionView = ((IconDecSectionView) target);
                if (!isSelected) {
                    // At the limit, a toast shows the maximum, and the early return leaves both
                    // the selection and the view's state unchanged.
                    if (sectionView.section.selectedOptions.size() >= IconDecPrefs.getMaxCount(sectionView.section.context)) {
                        Context context = sectionView.section.context;
                        ToastUtils.makeText(context, 0, context.getResources().getString(R.string.icon_dec_max_msg,
                                IconDecPrefs.getMaxCount(sectionView.section.context))).show();
                        return;
                    }
                    // lastSelected is updated only when adding; removing leaves it pointing at the
                    // last option added.
                    sectionView.section.lastSelected = iconDecOptionCopy;
                    sectionView.section.selectedOptions.add(iconDecOptionCopy);
                } else {
                    sectionView.section.selectedOptions.remove(iconDecOptionCopy);
                }
                IconDecSection.refreshSelection(sectionView.section);
                ((View) data).setSelected(!isSelected);
                IconDecSection section = sectionView.section;
                // The title shows the selected count against the limit, for example 2 of 3, and
                // only when more than one option may be chosen.
                if (section.titleView != null && IconDecPrefs.getMaxCount(section.context) > 1) {
                    section.titleView.setText(section.context.getResources().getString(R.string.icon_decorator_section_title_up_to,
                            section.selectedOptions.size(), IconDecPrefs.getMaxCount(section.context)));
                }
                break;
        }
    }
}
