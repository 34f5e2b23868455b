/*
 * Saves the search engine chosen in a radio group to the "engine_style" preferences and shows that
 * engine's large icon on the activity. Each radio id maps to one stored name and one drawable.
 */
package app.search.card;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.example.search.SearchActivity;
import com.welrovan.plauncher.R;

public final class EngineStyleListener implements RadioGroup.OnCheckedChangeListener {
    public final SearchActivity activity;

    public EngineStyleListener(SearchActivity acitivty) {
        this.activity = acitivty;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The preferences are fetched again on every change and stored on the activity, replacing
        // any earlier enginePrefs reference; mode 0 is private.
        activity.enginePrefs = activity.getSharedPreferences("engine_style", 0);
        SharedPreferences.Editor edit = activity.enginePrefs.edit();
        // An id other than rb_1 to rb_6 matches no branch, and the commit below then saves an
        // empty edit.
        if (checkedId == R.id.rb_1) {
            edit.putString("engine_style", "google");
            activity.engineIcon.setImageResource(R.drawable.search_big_google);
        } else if (checkedId == R.id.rb_2) {
            edit.putString("engine_style", "bing");
            activity.engineIcon.setImageResource(R.drawable.search_big_bing);
        } else if (checkedId == R.id.rb_3) {
            edit.putString("engine_style", "yahoo");
            activity.engineIcon.setImageResource(R.drawable.search_big_yahoo);
        } else if (checkedId == R.id.rb_4) {
            edit.putString("engine_style", "yadex");
            activity.engineIcon.setImageResource(R.drawable.search_big_yandex);
        } else if (checkedId == R.id.rb_5) {
            edit.putString("engine_style", "duckduckgo");
            activity.engineIcon.setImageResource(R.drawable.search_big_duckduckgo);
        } else if (checkedId == R.id.rb_6) {
            edit.putString("engine_style", "baidu");
            activity.engineIcon.setImageResource(R.drawable.search_big_baidu);
        }
        // commit writes synchronously and returns only after the value is stored.
        edit.commit();
    }
}
