/*
 * Runs one activity action chosen by mode: 0 refreshes hot words, 1 stores the activity's hot word
 * count in the default preferences, and any other value finishes the activity.
 */
package app.search.card;

import android.preference.PreferenceManager;

import com.example.search.SearchActivity;

public final class SearchActionTask implements Runnable {
    public final int mode;
    public final SearchActivity activity;

    public SearchActionTask(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SearchActivity searchActivity = this.activity;
                searchActivity.refreshHotWords();
                return;
            case 1:
                searchActivity = this.activity;
                // commit blocks until the write finishes on whatever thread runs this task.
                PreferenceManager.getDefaultSharedPreferences(searchActivity).edit().putInt("count_hotwords", searchActivity.hotWordCount).commit();
                return;
            default:
                this.activity.finish();
        }
    }
}
