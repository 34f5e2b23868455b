/*
 * Runs the web search page. onCreate wires the search box, the engine radio group and the top-site
 * list, then reads the saved card order and hands it to applyCardOrder to show, order and load the
 * cards. Queries, typed or from a tapped hot word, go to startSearch, which builds the chosen
 * engine's URL and opens it. CardManager can return a new card order; it is saved as a
 * comma-joined string in the default preferences and applied again.
 */
package com.example.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MultiClickListener;
import app.listeners2.ScreenClickListener;
import app.search.card.EngineStyleListener;
import app.search.card.EnterKeyListener;
import app.search.card.SearchScrollListener;
import app.search.card.SearchViews;
import com.welrovan.plauncher.R;
import hotsite.HotSiteAdapter;
import hotsitemodel.HotSiteItem;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The web search page: a search box whose engine is chosen in the pref file "engine_style", hot
 * words and top sites.
 */
public class SearchActivity extends AppCompatActivity {
    public SharedPreferences enginePrefs;
    public ImageView engineIcon;
    public EditText searchInput;
    public SearchViews views;
    public int hotWordCount;
    public List<String> hotWords = new ArrayList<>();
    public List<HotSiteItem> topSites = new ArrayList<>();
    /** The top sites as HotSiteItems, read by position when a tile is tapped (ActionClickListener kind 3). */
    public List<HotSiteItem> items = new ArrayList<>();
    public Bundle requestParams;
    public HotWordViews hotWordViews;
    public TopSiteViews topSiteViews;
    public HotSiteAdapter topSiteAdapter;
    public ObjectAnimator loadingAnimator;
    /** Keys of the cards in their shown order, handed to CardManager under the extra "list". */
    public ArrayList<String> cardList = new ArrayList<>();
    /** This screen itself. */
    public SearchActivity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // Built after setContentView, so the layout's views already exist in the decor view it is
        // given.
        views = new SearchViews(getWindow().getDecorView());
        searchInput = views.input;
        engineIcon = findViewById(R.id.top_search_style);
        searchInput.setOnKeyListener(new EnterKeyListener(this));
        views.searchButton.setOnClickListener(v -> startSearch());
        views.clearButton.setOnClickListener(new ScreenClickListener(this, 9));
        // the clear button shows while the box holds text (ScreenClickListener 9 hides it)
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                views.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        views.settingButton.setOnClickListener(new MultiClickListener(this, 4));

        enginePrefs = getSharedPreferences("engine_style", 0);
        RadioGroup engines = findViewById(R.id.engine_group);
        // A missing or unknown engine name maps to index 0, so the first radio button and icon are
        // used; the lookup is done once for the radio and once more for the icon.
        engines.check(ENGINE_RADIOS[engineIndex(enginePrefs.getString("engine_style", "google"))]);
        engineIcon.setImageResource(ENGINE_ICONS[engineIndex(enginePrefs.getString("engine_style", "google"))]);
        engines.setOnCheckedChangeListener(new EngineStyleListener(this));

        requestParams = new Bundle();
        requestParams.putString("country", getResources().getConfiguration().locale.getCountry());
        RecyclerView topSiteList = findViewById(R.id.top_site_list);
        topSiteList.setLayoutManager(new LinearLayoutManager(this));
        topSiteAdapter = new HotSiteAdapter(this);
        topSiteList.setAdapter(topSiteAdapter);
        topSiteList.addOnScrollListener(new SearchScrollListener(this));
        // With no saved order, all three cards show in CARD_KEYS order. An empty saved string, as
        // left after hiding every card, would split into one blank entry, so the check keeps
        // cardList empty instead.
        String saved = PreferenceManager.getDefaultSharedPreferences(this).getString("search_card_list", TextUtils.join(",", CARD_KEYS));
        if (!saved.isEmpty()) {
            cardList.addAll(Arrays.asList(saved.split(",")));
        }
        applyCardOrder();
    }

    /** The page's cards: the engine choice, hot words and top sites. */
    public static final String[] CARD_KEYS = {"search_engine", "hot_words", "top_sites"};
    /**
     * View ids in the same index order as CARD_KEYS; the hot_words key maps to the search_result
     * view.
     */
    static final int[] CARD_VIEWS = {R.id.search_engine, R.id.search_result, R.id.top_sites};

    /**
     * Shows the cards listed in cardList, in its order, at the top of the card container. Only the
     * shown hot-word and top-site cards have views; a card newly shown gets them and the cards with
     * views load (SearchLoadTask 2), so a hidden card is never loaded into view.
     */
    void applyCardOrder() {
        // Set only when a card's views are made in this call, so a reorder that shows no new card
        // starts no load.
        boolean created = false;
        if (!cardList.contains("hot_words")) {
            // A null hotWordViews marks the card as hidden; refreshHotWords checks for it.
            hotWordViews = null;
        } else if (hotWordViews == null) {
            hotWordViews = new HotWordViews(findViewById(R.id.hot_word_loading), findViewById(R.id.hot_word_content));
            // The spinner turns from 0 to 360 degrees with no end until refreshHotWords cancels
            // it; it is created here but not started.
            loadingAnimator = ObjectAnimator.ofFloat(hotWordViews.loadingView, View.ROTATION, 0f, 360f);
            loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            created = true;
        }
        if (!cardList.contains("top_sites")) {
            topSiteViews = null;
        } else if (topSiteViews == null) {
            topSiteViews = new TopSiteViews(findViewById(R.id.top_sites));
            created = true;
        }
        int position = 0;
        for (String key : cardList) {
            // Keys that are not in CARD_KEYS are skipped and take no position.
            int index = Arrays.asList(CARD_KEYS).indexOf(key);
            if (index < 0) continue;
            View card = findViewById(CARD_VIEWS[index]);
            // Removing the view and adding it again moves it. For example, cardList [top_sites,
            // hot_words] puts the top-sites view at 0 and the search_result view at 1, with the
            // container's other children after them.
            views.cardContainer.removeView(card);
            views.cardContainer.addView(card, position++);
        }
        for (int i = 0; i < CARD_KEYS.length; i++) {
            if (!cardList.contains(CARD_KEYS[i])) {
                findViewById(CARD_VIEWS[i]).setVisibility(View.GONE);
            } else if (CARD_VIEWS[i] != R.id.top_sites) {
                findViewById(CARD_VIEWS[i]).setVisibility(View.VISIBLE);
            }
        }
        if (created) {
            // hot words and top sites, from the cache files or the server
            app.liveeffect.util.BackgroundTaskRunner.shared.execute(new app.search.card.SearchLoadTask(this, 2));
        }
    }

    /** CardManager (request 1) returns the shown cards in their new order under "list"; saved. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list extra is checked for null before use. An empty list is accepted, and it hides
        // every card.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getStringArrayListExtra("list") != null) {
            cardList = data.getStringArrayListExtra("list");
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("search_card_list", TextUtils.join(",", cardList)).apply();
            applyCardOrder();
        }
    }

    /**
     * Engine names as stored in the prefs. They share their index with ENGINE_RADIOS, ENGINE_ICONS
     * and ENGINE_URLS, so all four arrays must keep the same length and order.
     */
    static final String[] ENGINES = {"google", "bing", "yahoo", "yadex", "duckduckgo", "baidu"};
    static final int[] ENGINE_RADIOS = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6};
    static final int[] ENGINE_ICONS = {R.drawable.search_big_google, R.drawable.search_big_bing,
            R.drawable.search_big_yahoo, R.drawable.search_big_yandex, R.drawable.search_big_duckduckgo,
            R.drawable.search_big_baidu};
    static final String[] ENGINE_URLS = {"https://www.google.com/search?q=", "https://www.bing.com/search?q=",
            "https://search.yahoo.com/search?p=", "https://yandex.com/search/?text=",
            "https://duckduckgo.com/?q=", "https://www.baidu.com/s?wd="};

    /**
     * A linear search over ENGINES; a name that is not found gives 0, so the result always stays
     * inside the parallel arrays.
     */
    static int engineIndex(String engine) {
        for (int i = 0; i < ENGINES.length; i++) {
            if (ENGINES[i].equals(engine)) return i;
        }
        return 0;
    }

    /** Opens the typed query with the chosen engine in the browser. */
    public void startSearch() {
        String query = searchInput.getText().toString().trim();
        // A blank or whitespace-only query is ignored.
        if (query.isEmpty()) return;
        // The engine is read at each search, so one picked after the page opened is used.
        String engine = getSharedPreferences("engine_style", 0).getString("engine_style", "google");
        try {
            // The query is URL-encoded as UTF-8 and appended to the engine's prefix, so "red car"
            // becomes red+car. With no browser the exception is only logged, and the keyboard is
            // hidden either way.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(ENGINE_URLS[engineIndex(engine)] + URLEncoder.encode(query, "UTF-8"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideKeyboard(this);
    }

    /** Shows the loaded hot words in place of the spinner (unless the card was hidden meanwhile); a tap searches the word. */
    public void refreshHotWords() {
        // hidden meanwhile: the card has no views
        if (hotWordViews == null) return;
        // Stops the spinner, then swaps the loading view for the word list.
        loadingAnimator.cancel();
        hotWordViews.loadingView.setVisibility(View.GONE);
        hotWordViews.contentView.setVisibility(View.VISIBLE);
        LinearLayout content = (LinearLayout) hotWordViews.contentView;
        // Old words are removed first, so a later load replaces the list instead of adding to it.
        content.removeAllViews();
        for (String word : hotWords) {
            TextView tv = new TextView(this);
            tv.setText(word);
            // Each word is put in the search box first, because startSearch reads the query from
            // there.
            tv.setOnClickListener(v -> {
                searchInput.setText(word);
                startSearch();
            });
            content.addView(tv);
        }
        hotWordCount = hotWords.size();
    }

    public static void hideKeyboard(SearchActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Uses the focused view's window token, or the search box's token when nothing has focus,
        // so the keyboard can be hidden in both cases.
        imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : activity.searchInput.getWindowToken(), 0);
    }

    /**
     * The hot-word card's spinner and content views; hotWordViews is null while that card is
     * hidden.
     */
    public static final class HotWordViews {
        public final View loadingView;
        public final View contentView;

        HotWordViews(View loadingView, View contentView) {
            this.loadingView = loadingView;
            this.contentView = contentView;
        }
    }

    /**
     * The top-sites card's view; topSiteViews is null while that card is hidden.
     */
    public static final class TopSiteViews {
        public final View container;

        TopSiteViews(View container) {
            this.container = container;
        }
    }
}
