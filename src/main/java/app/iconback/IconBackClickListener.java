/*
 * Handles a tap on a whole option group in single-select mode: it toggles the presenter's
 * selection, saves the result through the store and redraws the pages that changed.
 */
package app.iconback;

import android.view.View;

import com.android.customization.model.iconback.IconBackOption;

import java.util.ArrayList;

import app.gallery.ListenerAdapter;

public final class IconBackClickListener implements View.OnClickListener {
    public final IconBackAdapter adapter;
    public final IconBackOption option;
    public final int position;

    public IconBackClickListener(IconBackAdapter adapter, IconBackOption option, int position) {
        this.adapter = adapter;
        this.option = option;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IconBackAdapter iconBackAdapter = this.adapter;
        IconBackSectionPresenter presenter = iconBackAdapter.presenter;
        IconBackOption current = presenter.selectedOption;
        // The old index is taken before the selection changes so the page that showed it can be
        // redrawn. With nothing selected it is -1, and -1 / itemsPerPage is 0 in integer division,
        // so page 0 is refreshed.
        int selectedIndex = current != null ? presenter.options.indexOf(current) : -1;
        current = presenter.selectedOption;
        ArrayList selected = presenter.selectedOptions;
        IconBackOption option = this.option;
        // Compared by reference. A different option becomes the only entry of selectedOptions and
        // is saved via applySelection. Tapping the selected option again clears both fields and
        // saves a one-element list holding an option built from an empty string.
        if (current != option) {
            presenter.selectedOption = option;
            selected.clear();
            selected.add(option);
            IconBackSectionPresenter.applySelection(presenter);
        } else {
            presenter.selectedOption = null;
            selected.clear();
            ArrayList optionsList = new ArrayList();
            optionsList.add(new IconBackOption(""));
            presenter.store.saveIconBackOptions(optionsList, new ListenerAdapter(presenter, 15));
        }
        iconBackAdapter.notifyItemChanged(selectedIndex / presenter.itemsPerPage);
        iconBackAdapter.notifyItemChanged(this.position);
    }
}
