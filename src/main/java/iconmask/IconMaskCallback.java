package iconmask;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.android.customization.model.mask.IconMaskOption;

/**
 * The mask options loader the picker gives an IconMaskSection: it fills the section's options
 * with the app's masks (R.array.icon_mask_names, an IconMaskOption each) and shows each as a check box in its view.
 * The picks, empty when the picker made the section, start from the applied masks (the "icon_mask_name" row).
 */
public final class IconMaskCallback implements Runnable {
    public final IconMaskSection section;

    public IconMaskCallback(IconMaskSection section) {
        this.section = section;
    }

    @Override
    public void run() {
        ViewGroup group = section.view.findViewById(com.welrovan.plauncher.R.id.option_group);
        group.removeAllViews();
        section.options.clear();
        if (section.selectedOptions.isEmpty()) {
            android.net.Uri row = ((app.provider.ContentUriFactory) new androidx.appcompat.app.f1_2(section.context, 16).c).buildUri("icon_mask_name");
            try (android.database.Cursor cursor = section.context.getContentResolver().query(row, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    section.selectedOptions.addAll(java.util.Arrays.asList(new com.google.gson.Gson().fromJson(cursor.getString(0), IconMaskOption[].class)));
                }
            }
        }
        for (String name : section.context.getResources().getStringArray(com.welrovan.plauncher.R.array.icon_mask_names)) {
            // A picked mask keeps its option (and its scale) when the options are shown again.
            IconMaskOption option = new IconMaskOption(name);
            for (Object picked : section.selectedOptions) {
                if (name.equals(((IconMaskOption) picked).iconMaskName)) {
                    option = (IconMaskOption) picked;
                }
            }
            section.options.add(option);
            CheckBox box = new CheckBox(section.activity);
            box.setText(name);
            box.setTag(option);
            box.setChecked(section.selectedOptions.contains(option));
            box.setOnCheckedChangeListener(section);
            group.addView(box);
        }
    }
}
