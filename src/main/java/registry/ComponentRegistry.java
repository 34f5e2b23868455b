package registry;

/** The app's shared registry of customization parts (WallpaperUtils.getSharedInstance). */
public class ComponentRegistry {
}
