package com.android.customization.model.iconback;

import android.text.TextUtils;

import com.android.customization.model.decorator.IconMarkBean;

/**
 * One icon back (the plate drawn behind icons): its title, image set and which image of the set
 * (index), with the scale, offsets and mask scale the user set.
 */
public class IconBackOption {
    public String backTitle;
    public IconMarkBean iconMarkBean;
    public int index;
    public float scale = 1f;
    public float offsetX;
    public float offsetY;
    public float maskScale = 1f;
    public boolean primeTag;

    public IconBackOption(String backTitle) {
        this(backTitle, new IconMarkBean());
    }

    public IconBackOption(String backTitle, IconMarkBean iconMarkBean) {
        this.backTitle = backTitle;
        this.iconMarkBean = iconMarkBean;
    }

    public void setPrimeTag(boolean primeTag) {
        this.primeTag = primeTag;
    }

    /** The same back: equal title and image index. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IconBackOption)) return false;
        IconBackOption option = (IconBackOption) other;
        return index == option.index && TextUtils.equals(backTitle, option.backTitle);
    }

    @Override
    public int hashCode() {
        return (backTitle == null ? 0 : backTitle.hashCode()) * 31 + index;
    }
}
