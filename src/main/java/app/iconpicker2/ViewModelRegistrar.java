/*
 * Predicate that registers section controllers on an IconPickerFragment. Each tested controller is
 * stopped and then stored in the fragment field that matches its type. It always returns true, so
 * a filter using it keeps every controller. The fragment later reads these fields;
 * SectionAttachRunnable, for example, reads recommendSection and offsetListener.
 */
package app.iconpicker2;

import app.iconback.IconBackSectionPresenter;
import iconmask.IconMaskSection;
import app.iconpack.GridModel;
import app.iconpack.IconPackSectionController;
import app.iconpicker.IconPickerModel;
import app.wallpaper.picker.AppBarOffsetListener;
import app.wallpaper.picker.RecommendSection;
import app.wallpaper.picker.SectionController;

import com.android.customization.model.color.ColorOptionsModel;


import java.util.function.Predicate;

public final class ViewModelRegistrar implements Predicate {
    public final IconPickerFragment owner;

    public ViewModelRegistrar(IconPickerFragment iconPickerFragment) {
        this.owner = iconPickerFragment;
    }

    /**
     * The default Predicate combinators are passed through unchanged.
     */
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    public final boolean test(Object obj) {
        SectionController sectionController = (SectionController) obj;
        IconPickerFragment iconPickerFragment = this.owner;
        iconPickerFragment.getContext();
        // onStop runs for every controller, including types that no branch below matches.
        sectionController.onStop();
        // Branches are checked in order and only the first match is stored, so a controller
        // implementing two of these types fills only the earlier field. A later controller of the
        // same type overwrites the field.
        if (sectionController instanceof ColorOptionsModel) {
            iconPickerFragment.colorSection = (ColorOptionsModel) sectionController;
        } else if (sectionController instanceof AppBarOffsetListener) {
            iconPickerFragment.offsetListener = (AppBarOffsetListener) sectionController;
        } else if (sectionController instanceof RecommendSection) {
            iconPickerFragment.recommendSection = (RecommendSection) sectionController;
        } else if (sectionController instanceof IconBackSectionPresenter) {
            iconPickerFragment.colorShapeSection = (IconBackSectionPresenter) sectionController;
        } else if (sectionController instanceof IconMaskSection) {
            iconPickerFragment.iconMaskSection = (IconMaskSection) sectionController;
        } else if (sectionController instanceof IconPickerModel) {
            iconPickerFragment.strokeSection = (IconPickerModel) sectionController;
        } else if (sectionController instanceof IconPackSectionController) {
            iconPickerFragment.iconPackSection = (IconPackSectionController) sectionController;
        } else if (sectionController instanceof GridModel) {
            iconPickerFragment.shadowSection = (GridModel) sectionController;
        }
        // Controllers that match none of the types are stopped but stored nowhere, and they still
        // pass the test.
        return true;
    }
}
