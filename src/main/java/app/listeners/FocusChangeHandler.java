/*
 * Mirrors focus onto the search activity's search bar, so the bar shows as selected exactly while
 * the watched view holds focus.
 */
package app.listeners;

import android.view.View;

import com.tortadex.search.SearchActivity;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final SearchActivity activity;

    public FocusChangeHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        activity.searchBar.setSelected(focused);
    }
}
