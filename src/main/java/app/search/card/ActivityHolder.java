/*
 * Keeps a search activity reference in one public final field.
 */
package app.search.card;

import com.example.search.SearchActivity;

public final class ActivityHolder {
    public final SearchActivity activity;

    public ActivityHolder(SearchActivity activity) {
        this.activity = activity;
    }
}
