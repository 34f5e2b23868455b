package customization;

import android.view.View;

/**
 * One choice of a customization section (an icon pack, a colour, ...): its title, the layout of
 * its tile, how the tile shows it, and whether it is the one in use.
 */
public interface CustomizationOption<T extends CustomizationOption<T>> {
    String getTitle();

    int getLayoutResId();

    void bindThumbnailTile(View view);

    boolean isActive(OptionContext context);
}
