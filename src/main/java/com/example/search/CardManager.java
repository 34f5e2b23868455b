/*
 * Builds one CardItem for each entry of SearchActivity.CARD_KEYS, titled from search_card_titles
 * at the same index, and marks it visible when its key is in the incoming list. The items are
 * sorted by CardOrderComparator, shown through CardAdapter and dragged through CardDragCallback,
 * all working on the same cards list. On finish, the keys of the visible items go back as the
 * result, in the list's current order.
 */
package com.example.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.card.CardAdapter;
import app.search.card.CardDragCallback;
import app.search.card.CardItem;
import app.search.card.CardOrderComparator;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders the search page's cards by drag and shows or hides each one. It gets the shown keys in
 * order under the extra "list" and returns them the same way.
 */
public class CardManager extends AppCompatActivity {
    public final List<CardItem> cards = new ArrayList<>();
    public List<String> cardOrder;
    public RecyclerView.Adapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_manager);
        cardOrder = getIntent().getStringArrayListExtra("list");
        // Without the extra the list is empty, so every card starts hidden.
        if (cardOrder == null) cardOrder = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.search_card_titles);
        for (int i = 0; i < SearchActivity.CARD_KEYS.length; i++) {
            CardItem item = new CardItem();
            item.key = SearchActivity.CARD_KEYS[i];
            // search_card_titles must have at least as many entries as CARD_KEYS, since the two
            // are matched by index.
            item.title = titles[i];
            item.visible = cardOrder.contains(item.key);
            cards.add(item);
        }
        Collections.sort(cards, new CardOrderComparator(this));
        RecyclerView list = findViewById(R.id.card_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardAdapter(this);
        list.setAdapter(adapter);
        new ItemTouchHelper(new CardDragCallback(this)).attachToRecyclerView(list);
    }

    @Override
    public void finish() {
        ArrayList<String> shown = new ArrayList<>();
        for (CardItem item : cards) {
            if (item.visible) shown.add(item.key);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", shown));
        super.finish();
    }
}
