/*
 * Starts a search when Enter is pressed in the view it is attached to.
 */
package app.search.card;

import android.view.KeyEvent;
import android.view.View;

import com.example.search.SearchActivity;

public final class EnterKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;

    public EnterKeyListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // 66 is the Enter key code and action 0 is key down, so one press searches once and not
        // again on release; returning false still lets the view handle the key.
        if (keyCode == 66 && keyEvent.getAction() == 0) {
            this.activity.startSearch();
        }
        return false;
    }
}
