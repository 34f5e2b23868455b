package app.iconpicker2;

/** Marks the activity a ToolbarPickerFragment may attach to. */
public interface ActivityHost {
}
