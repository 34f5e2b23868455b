/*
 * Consumer that, for each SectionController, posts a SectionAttachRunnable to the owning
 * fragment's scrollView instead of attaching the section at once. Posting defers building and
 * adding the view until the scroll view's message queue runs it. The same anchor, content and
 * container views captured at construction go to every posted runnable.
 */
package app.iconpicker2;

import android.view.View;
import android.view.ViewGroup;

import app.wallpaper.picker.SectionController;


import java.util.function.Consumer;

public final class SectionAttachConsumer implements Consumer {
    public final View anchorView;
    public final View contentView;
    public final ViewGroup container;
    public final IconPickerFragment owner;

    public SectionAttachConsumer(IconPickerFragment iconPickerFragment, View view, View view2, ViewGroup viewGroup) {
        this.owner = iconPickerFragment;
        this.anchorView = view;
        this.contentView = view2;
        this.container = viewGroup;
    }

    public final void accept(Object obj) {
        SectionController sectionController = (SectionController) obj;
        IconPickerFragment iconPickerFragment = this.owner;
        // The contentView from here becomes the runnable's rootView, where the collapsing toolbar
        // is looked up.
        iconPickerFragment.scrollView.post(new SectionAttachRunnable(iconPickerFragment, this.anchorView, sectionController, this.contentView, this.container));
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
