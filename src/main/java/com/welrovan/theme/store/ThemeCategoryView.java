/*
 * onCreate builds the list and its adapter, then update reads the config on a pool thread and
 * posts the distinct names back to the main thread, where categories and the adapter's names and
 * iconIds are replaced together. Because both come from the same list in one post, a clicked
 * position indexes categories exactly as the row shows it.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import app.widget.pager.CategoryAdapter;
import com.welrovan.plauncher.R;

import thread.pool.ThreadPools;

/**
 * The "categories" page of the theme store: every category named in the theme config, once each.
 * Rows are CategoryAdapter's (a placeholder icon and the name); a row opens ThemeEachCategoryActivity
 * with its name as the "category_name" extra.
 */
public class ThemeCategoryView extends TabView implements AdapterView.OnItemClickListener {
    /**
     * Kept in step with adapter.names; onItemClick reads the clicked row's name from here.
     */
    public final ArrayList<String> categories = new ArrayList<>();
    public CategoryAdapter adapter;

    public ThemeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreate() {
        ListView list = new ListView(getContext());
        adapter = new CategoryAdapter();
        adapter.context = getContext();
        adapter.inflater = LayoutInflater.from(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        addView(list);
        update();
    }

    @Override
    public void update() {
        ThreadPools.executor.execute(() -> {
            ArrayList<String> names = new ArrayList<>();
            try {
                String json = ThemeConfigService.loadConfigJson();
                JSONArray themes = TextUtils.isEmpty(json) ? null : new JSONObject(json).optJSONArray("themes");
                // Names keep first-seen order with repeats dropped: themes with [A,B] and [B,C]
                // give A, B, C. An empty config, or one without a themes array, yields an empty
                // list, which clears the page.
                for (int i = 0; themes != null && i < themes.length(); i++) {
                    JSONArray names0 = themes.getJSONObject(i).optJSONArray("category_name");
                    for (int j = 0; names0 != null && j < names0.length(); j++) {
                        if (!names.contains(names0.getString(j))) {
                            names.add(names0.getString(j));
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure posts nothing, so the page keeps the names it showed before.
                return;
            }
            post(() -> {
                categories.clear();
                categories.addAll(names);
                // update is public and may run before onCreate has made the adapter.
                if (adapter != null) {
                    adapter.names = names.toArray(new String[0]);
                    // One placeholder icon per name, so iconIds always matches names in length.
                    adapter.iconIds = new int[names.size()];
                    Arrays.fill(adapter.iconIds, R.drawable.ic_place_hold);
                    adapter.notifyDataSetChanged();
                }
            });
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getContext().startActivity(new Intent(getContext(), ThemeEachCategoryActivity.class)
                .putExtra("category_name", categories.get(position)));
    }
}
