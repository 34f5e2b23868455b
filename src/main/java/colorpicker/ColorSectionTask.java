package colorpicker;

/** A step of the colour section that runs once its options are in; section is the section's controller. */
public final class ColorSectionTask {
    public final Object section;

    public ColorSectionTask(Object section) {
        this.section = section;
    }
}
