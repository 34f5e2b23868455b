/*
 * Robolectric tests for the search page's card manager screen. They reorder cards by dragging and
 * hide them with each card's sign icon. The manager's result is handed back to the search page by
 * hand, which saves the visible keys in preferences. The tests check that a reopened manager lists
 * the shown cards first, in their order, with hidden ones after them. They also check that a
 * hidden top-sites card stays hidden when the page loads and appears again once it is shown. A
 * shared helper opens the manager from the page's settings button, toggles one card and delivers
 * the result.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.liveeffect.util.LiveEffectUtils;
import app.search.card.CardDragCallback;
import app.search.card.CardViewHolder;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {
    /**
     * Writes each card as its key followed by '+' if visible or '-' if hidden, separated by
     * spaces, for example "search_engine+ hot_words+".
     */
    static String keys(CardManager manager) {
        StringBuilder s = new StringBuilder();
        for (app.search.card.CardItem item : manager.cards) s.append(item.key).append(item.visible ? "+" : "-").append(' ');
        return s.toString().trim();
    }

    @Test
    public void cardsDraggedAndHiddenComeBackInOrderAndAreSaved() {
        SearchActivity search = SearchActivityTest.openFromLauncher();
        // The shadow records the intent from startActivityForResult, and that same intent is used
        // to build the manager, so the manager gets the page's card list.
        search.startActivityForResult(new Intent(search, CardManager.class).putStringArrayListExtra("list", search.cardList), 1);
        Intent toManager = shadowOf(search).getNextStartedActivityForResult().intent;
        CardManager manager = Robolectric.buildActivity(CardManager.class, toManager).setup().get();
        assertEquals("search_engine+ hot_words+ top_sites+", keys(manager));
        RecyclerView list = manager.findViewById(R.id.card_list);
        // Measuring with 0 means unspecified. The 1000 by 1000 layout then creates holders for all
        // three cards.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        // top sites dragged up to the top, one row at a time, then the hot words hidden by their sign
        CardDragCallback drag = new CardDragCallback(manager);
        // At to = 1, the card at position 2 moves up, turning search_engine, hot_words, top_sites
        // into search_engine, top_sites, hot_words. At to = 0 it moves up again, giving top_sites,
        // search_engine, hot_words. Laying out after each move keeps the holders in line with the
        // new positions.
        for (int to = 1; to >= 0; to--) {
            drag.onMove(list, list.findViewHolderForAdapterPosition(to + 1), list.findViewHolderForAdapterPosition(to));
            list.layout(0, 0, 1000, 1000);
        }
        ((CardViewHolder) list.findViewHolderForAdapterPosition(2)).signIcon.performClick();
        assertEquals("top_sites+ search_engine+ hot_words-", keys(manager));
        manager.finish();
        // The result is handed to the page's activity-result handling. Only the visible keys are
        // saved, joined by commas, so the hidden hot_words is left out.
        shadowOf(search).receiveResult(toManager, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertEquals("top_sites,search_engine",
                PreferenceManager.getDefaultSharedPreferences(search).getString("search_card_list", null));

        // opened again: the shown cards in their order first, the hidden one after them
        CardManager again = Robolectric.buildActivity(CardManager.class, new Intent(search, CardManager.class)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("top_sites", "search_engine")))).setup().get();
        // The list passed in holds only the two shown keys, yet the hidden hot_words card is still
        // listed after them.
        assertEquals("top_sites+ search_engine+ hot_words-", keys(again));
    }

    /** Opens the page's card manager, taps the sign of the card at position, and hands the result back to the page. */
    static void toggleInManager(SearchActivity search, int position) {
        // The page's settings button starts the manager for a result, and that intent is reused to
        // build it.
        search.views.settingButton.performClick();
        Intent toManager = shadowOf(search).getNextStartedActivityForResult().intent;
        CardManager manager = Robolectric.buildActivity(CardManager.class, toManager).setup().get();
        RecyclerView list = manager.findViewById(R.id.card_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ((CardViewHolder) list.findViewHolderForAdapterPosition(position)).signIcon.performClick();
        manager.finish();
        shadowOf(search).receiveResult(toManager, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
    }

    @Test
    public void aHiddenTopSitesCardStaysHiddenWhenThePageLoadsAndComesBackWhenShown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writes cached hot words and cached top sites, and saves a hotwords_time of the current
        // time in the format the page uses.
        LiveEffectUtils.saveSearchText(app, "[\"tide\"]", "HotWord.txt");
        LiveEffectUtils.saveSearchText(app, "[\"cached.example\"]", "TopSites.txt");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("hotwords_time",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).commit();
        SearchActivity first = SearchActivityTest.openFromLauncher();
        // Waits for the top sites to load so the first page has cards before one is hidden.
        SearchActivityTest.waitFor(() -> first.topSiteAdapter.getItemCount() > 0);
        // In the default order search_engine, hot_words, top_sites, position 2 is the top sites
        // card.
        toggleInManager(first, 2);

        // opened again: the page loads, the hidden top sites stay hidden
        SearchActivity search = SearchActivityTest.openFromLauncher();
        // After the hot words arrive, the sleep and idle let any top-sites load finish, so the
        // GONE check is not made too early.
        SearchActivityTest.waitFor(() -> search.hotWordCount == 1);
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, search.findViewById(R.id.top_sites).getVisibility());

        // shown again in the manager: the sites load into view
        toggleInManager(search, 2);
        // Once the card is shown again the sites load, and the view becomes visible.
        SearchActivityTest.waitFor(() -> search.topSiteAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.top_sites).getVisibility());
    }
}
