package com.p.launcher.welcomeguide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The welcome guide's theme step (RR build): the built-in themes as previews, one of them
 * selected. The guide applies the selected theme's package, wallpaper and clock style, and uses
 * the selected index as the dock shape (0 or 1; other themes have none).
 */
public class ThemeSelectFragment extends androidx.fragment.app.Fragment {

    /** The preview names of the built-in themes, which the guide maps to clock styles. */
    static final String[] THEME_ICON_IDS = {
            "theme_preview_android_wp_samsung_large",
            "theme_preview_android_wp_samsung_1_large",
            "theme_preview_android_wp_samsung_2_large",
            "theme_preview_android_wp_samsung_3_large"
    };

    public static class ThemeInfo {
        public String themePkg;
        public int wallpaperId;
        public String iconId;
    }

    public int selected;
    private final ArrayList<ThemeInfo> themes = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        themes.clear();
        for (String iconId : THEME_ICON_IDS) {
            ThemeInfo info = new ThemeInfo();
            // Built-in themes live in this app's own package.
            info.themePkg = context.getPackageName();
            info.iconId = iconId;
            info.wallpaperId = context.getResources().getIdentifier(iconId, "drawable", context.getPackageName());
            themes.add(info);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < themes.size(); i++) {
            ImageView preview = new ImageView(inflater.getContext());
            preview.setImageResource(themes.get(i).wallpaperId);
            final int index = i;
            preview.setOnClickListener(v -> {
                selected = index;
                for (int j = 0; j < list.getChildCount(); j++) {
                    list.getChildAt(j).setSelected(j == index);
                }
            });
            preview.setSelected(i == selected);
            list.addView(preview, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return list;
    }

    public ThemeInfo getThemeSelected() {
        return themes.get(selected);
    }
}
