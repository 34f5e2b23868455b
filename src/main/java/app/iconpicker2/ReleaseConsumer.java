/*
 * Consumer that calls release on each SectionController it is given; any other element type fails
 * the cast.
 */
package app.iconpicker2;

import app.wallpaper.picker.SectionController;


import java.util.function.Consumer;

public final class ReleaseConsumer implements Consumer {
    public final void accept(Object obj) {
        ((SectionController) obj).release();
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
