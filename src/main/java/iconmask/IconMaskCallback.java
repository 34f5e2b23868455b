package iconmask;

/** The mask options loader the picker gives an IconMaskSection (the section it fills). */
public final class IconMaskCallback {
    public final IconMaskSection section;

    public IconMaskCallback(IconMaskSection section) {
        this.section = section;
    }
}
