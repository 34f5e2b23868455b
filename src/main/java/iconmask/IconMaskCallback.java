package iconmask;

/** Loads the mask options of an IconMaskSection (section). */
public final class IconMaskCallback {
    public final IconMaskSection section;

    public IconMaskCallback(IconMaskSection section) {
        this.section = section;
    }
}
