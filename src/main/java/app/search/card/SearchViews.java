/*
 * Looks up the search screen's views once from a root view and keeps them in final fields, so
 * callers reach the input, buttons, card container, result area and overlay without repeated
 * lookups.
 */
package app.search.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.search.view.ObservableNestedScrollView;
import com.welrovan.plauncher.R;

public final class SearchViews {
    public final View root;
    public final ObservableNestedScrollView homeScroll;
    public final LinearLayout cardContainer;
    public final View searchEngine;
    public final View searchResult;
    public final EditText input;
    public final ImageView searchButton;
    public final ImageView clearButton;
    public final ImageView voiceButton;
    public final ImageView settingButton;
    public final View helperView;
    public final View darkOverlay;

    /**
     * rootView must hold the search layout. Each id is searched below it. A missing id leaves that
     * field null, and a view of another type throws ClassCastException on assignment.
     */
    public SearchViews(View rootView) {
        this.root = rootView;
        RelativeLayout container = rootView.findViewById(R.id.search_container);
        this.homeScroll = rootView.findViewById(R.id.home);
        this.cardContainer = rootView.findViewById(R.id.card_container);
        LinearLayout searchLayout = rootView.findViewById(R.id.search_layout);
        ImageView searchIcon = rootView.findViewById(R.id.top_search_style);
        this.searchEngine = rootView.findViewById(R.id.search_engine);
        this.searchResult = rootView.findViewById(R.id.search_result);
        this.input = rootView.findViewById(R.id.top_content);
        this.searchButton = rootView.findViewById(R.id.top_search);
        this.clearButton = rootView.findViewById(R.id.top_search_delete);
        this.voiceButton = rootView.findViewById(R.id.top_search_voice);
        this.settingButton = rootView.findViewById(R.id.top_search_setting);
        this.helperView = rootView.findViewById(R.id.helper_view);
        this.darkOverlay = rootView.findViewById(R.id.search_dark);
    }
}
