/*
 * Robolectric tests of the search screen, which is opened either through the launcher's entry or
 * built directly. One test covers hot words and top sites, which are read from cached files while
 * the "hotwords_time" preference is from the same day, and otherwise fetched from the server at
 * the "app.server.url" system property and written back. Other tests cover the saved search engine
 * and the search the Enter key starts, the keyboard hiding on scroll, the card order returned by
 * the card manager, and the clear button. The test that sets the system property clears it in a
 * finally block so that later tests do not reach its closed server.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import hotsitemodel.HotSiteItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;
import android.os.Looper;
import android.preference.PreferenceManager;
import app.liveeffect.util.LiveEffectUtils;
import com.welrovan.standin.AppServer;
import org.robolectric.RuntimeEnvironment;
import java.util.Arrays;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * A new folder for each test; the server in the hot-word test answers with the files written
     * under it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls up to 250 times, 20 ms apart, so about 5 seconds at most. It idles the main looper
     * each round so that posted results get delivered. On timeout it returns without failing, and
     * the assertions that follow report the problem.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void hotWordsComeFromAFreshCacheElseFromTheServerAndTopSitesAreSaved() throws Exception {
        // The stale case below expects exactly these two files' contents, so the screen must
        // request them from the server.
        new File(tmp.getRoot(), "api.example/hot").mkdirs();
        Files.write(new File(tmp.getRoot(), "api.example/hot/gethotword.php").toPath(), "[\"aurora\",\"comet\"]".getBytes());
        Files.write(new File(tmp.getRoot(), "api.example/hot/gethotsite.php").toPath(), "[\"example.org\"]".getBytes());
        Context app = RuntimeEnvironment.getApplication();
        // The try-with-resources closes the server, and the finally block clears the property that
        // points at it.
        try (AppServer server = new AppServer(tmp.getRoot(), 0)) {
            System.setProperty("app.server.url", server.url());
            // saved a moment ago: the cache is used and nothing is asked
            LiveEffectUtils.saveSearchText(app, "[\"tide\"]", "HotWord.txt");
            LiveEffectUtils.saveSearchText(app, "[\"cached.example\"]", "TopSites.txt");
            // The current time in the same "yyyy-MM-dd HH:mm:ss" form as the stale value used
            // later, so this cache counts as saved today.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("hotwords_time",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).commit();
            SearchActivity fresh = openFromLauncher();
            // The cached lists can arrive after setup returns, so the test waits until a site tile
            // exists.
            waitFor(() -> fresh.topSiteAdapter.getItemCount() > 0);
            assertEquals(Collections.singletonList("tide"), fresh.hotWords);
            // One word in the cached JSON array gives a count of 1.
            assertEquals(1, fresh.hotWordCount);
            assertEquals("cached.example", ((HotSiteItem) fresh.topSiteAdapter.sites.get(0)).title);
            // a tile opens its site
            RecyclerView tiles = fresh.findViewById(R.id.top_site_list);
            // Measuring and laying out the list makes it create view holders; otherwise
            // findViewHolderForAdapterPosition would return null.
            tiles.measure(0, 0);
            tiles.layout(0, 0, 1000, 1000);
            tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals("https://cached.example", shadowOf(fresh).getNextStartedActivity().getDataString());
            // The cache file still holds the saved text, which shows that nothing fetched
            // overwrote it.
            assertEquals("[\"tide\"]", LiveEffectUtils.readFileToString(LiveEffectUtils.getSearchFile(app, "HotWord.txt")));

            // saved on another day, and no top sites kept: both are asked from the server and kept
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("hotwords_time", "2017-01-01 00:00:00").commit();
            // With the top-sites file gone, sites have to be fetched even apart from the stale
            // time.
            LiveEffectUtils.getSearchFile(app, "TopSites.txt").delete();
            SearchActivity stale = Robolectric.buildActivity(SearchActivity.class).setup().get();
            // Words and sites are fetched separately and may finish in either order, so the test
            // waits for both.
            waitFor(() -> stale.hotWordCount == 2 && stale.topSiteAdapter.getItemCount() > 0);
            assertEquals(Arrays.asList("aurora", "comet"), stale.hotWords);
            assertEquals(View.VISIBLE, stale.hotWordViews.contentView.getVisibility());
            assertEquals("[\"aurora\",\"comet\"]", LiveEffectUtils.readFileToString(LiveEffectUtils.getSearchFile(app, "HotWord.txt")));
            // A successful fetch renews the saved time, so it no longer carries the old 2017 date.
            assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getString("hotwords_time", "").startsWith("2017"));
            assertEquals("https://example.org", stale.items.get(0).url);
            assertEquals("[\"example.org\"]", LiveEffectUtils.readFileToString(LiveEffectUtils.getSearchFile(app, "TopSites.txt")));
        } finally {
            System.clearProperty("app.server.url");
        }
    }
    /**
     * Opens the search screen through the launcher entry whose title is the search_title string.
     */
    static SearchActivity openFromLauncher() {
        return testing.EffectScreens.open(RuntimeEnvironment.getApplication().getString(R.string.search_title), SearchActivity.class);
    }

    @Test
    public void engineChoiceIsSavedReadBackAndUsedByEnter() {
        SearchActivity search = openFromLauncher();
        ((RadioGroup) search.findViewById(R.id.engine_group)).check(R.id.rb_4);
        // Checking rb_4 saves this value under "engine_style" in the preferences file of the same
        // name.
        assertEquals("yadex", search.getSharedPreferences("engine_style", 0).getString("engine_style", null));
        assertEquals(R.drawable.search_big_yandex, shadowOf(search.engineIcon.getDrawable()).getCreatedFromResId());

        // A new instance reads the saved choice back and checks the same radio button.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(R.id.rb_4, ((RadioGroup) again.findViewById(R.id.engine_group)).getCheckedRadioButtonId());

        again.searchInput.setText("red fox");
        // Only the key press starts a search; the space in "red fox" is encoded as "+" in the
        // query.
        again.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent web = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://yandex.com/search/?text=red+fox", web.getDataString());
        // the key's release starts nothing more, and an empty box starts nothing
        again.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        again.searchInput.setText("");
        again.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Started activities queue up, so this single null check covers both the key release and
        // the Enter on an empty box.
        assertNull(shadowOf(again).getNextStartedActivity());
        // the clear button empties the box
        again.searchInput.setText("blue");
        again.views.clearButton.performClick();
        assertEquals("", again.searchInput.getText().toString());
    }

    @Test
    public void scrollingDownHidesTheKeyboard() {
        SearchActivity search = openFromLauncher();
        search.searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so the test sees it go from visible to hidden.
        imm.showSoftInput(search.searchInput, 0);
        RecyclerView sites = search.findViewById(R.id.top_site_list);
        // the listener the page adds to its top-site list
        new app.search.card.SearchScrollListener(search).onScrolled(sites, 0, 12);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void cardOrderReturnedByTheCardManagerIsShownAndSaved() {
        SearchActivity search = openFromLauncher();
        ArrayList<String> order = new ArrayList<>(Arrays.asList("top_sites", "search_engine"));
        // The settings button starts the card manager for a result.
        search.views.settingButton.performClick();
        Intent toManager = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(CardManager.class.getName(), toManager.getComponent().getClassName());
        // The result carries the new order under "list", the key the screen reads.
        shadowOf(search).receiveResult(toManager, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list", order));
        // A fresh instance shows the saved order, so the order was stored and not only applied.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LinearLayout cards = again.findViewById(R.id.card_container);
        assertEquals(R.id.top_sites, cards.getChildAt(0).getId());
        assertEquals(R.id.search_engine, cards.getChildAt(1).getId());
        // The search result card is hidden while the engine card stays visible.
        assertEquals(View.GONE, again.findViewById(R.id.search_result).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_engine).getVisibility());
    }

    @Test
    public void clearButtonShowsWhileTheBoxHoldsText() {
        SearchActivity search = openFromLauncher();
        search.searchInput.setText("blue");
        // The button's visibility follows the text: shown while the box holds text and hidden once
        // it is cleared.
        assertEquals(View.VISIBLE, search.views.clearButton.getVisibility());
        search.views.clearButton.performClick();
        assertEquals(View.GONE, search.views.clearButton.getVisibility());
        search.searchInput.setText("green");
        assertEquals(View.VISIBLE, search.views.clearButton.getVisibility());
    }
}
