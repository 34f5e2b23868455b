/*
 * Shows a fixed grid of wallpaper categories in a store tab, each with a drawable icon and a name
 * from a string array resource. The constructor inflates the layout, and onCreate then finds the
 * grid, builds the adapter and attaches it. Tapping a cell opens WallpaperEachCategoryActivity
 * with the cell's tag, which that activity reads back as the category name string. update only
 * refreshes an adapter that already exists.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welrovan.plauncher.R;

import java.io.Serializable;

import wallpaper.WallpaperCategoryAdapter;

import display.DisplayUtils;

public class WallpaperCategoryView extends TabView implements AdapterView.OnItemClickListener {
    public GridView categoryGrid;
    public WallpaperCategoryAdapter categoryAdapter;

    public WallpaperCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final Activity activity;

    public WallpaperCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, because the cast fails for any other context; the
        // activity supplies the inflater, the resources and the inflater service used in onCreate.
        activity = (Activity)context;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Attaching the inflated layout to this view makes its children reachable through
        // findViewById in onCreate.
        inflater.inflate(R.layout.wallpaper_category_view, this, true);
    }

    @Override
    public void onCreate() {
        categoryGrid = findViewById(R.id.category_grid);
        categoryGrid.setOnItemClickListener(this);
        WallpaperCategoryAdapter adapter = new WallpaperCategoryAdapter();
        // Nineteen category icons in a fixed display order.
        adapter.icons = new int[]{
                R.drawable.wallpaper_categories_scenery,
                R.drawable.wallpaper_categories_animal,
                R.drawable.wallpaper_categories_plants,
                R.drawable.wallpaper_categories_people,
                R.drawable.wallpaper_categories_still_life,
                R.drawable.wallpaper_categories_sports,
                R.drawable.wallpaper_categories_city,
                R.drawable.wallpaper_categories_galaxies,
                R.drawable.wallpaper_categories_food,
                R.drawable.wallpaper_categories_dreamworld,
                R.drawable.wallpaper_categories_cartoon,
                R.drawable.wallpaper_categories_love,
                R.drawable.wallpaper_categories_arts,
                R.drawable.wallpaper_categories_simplicity,
                R.drawable.wallpaper_categories_car,
                R.drawable.wallpaper_categories_technology,
                R.drawable.wallpaper_categories_festival,
                R.drawable.wallpaper_categories_solid_color,
                R.drawable.wallpaper_categories_others
        };
        adapter.names = new String[19];
        adapter.context = activity;
        adapter.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int column = activity.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        final int padding = activity.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
        // Cell width is the screen width minus the gaps around and between columns, split across
        // the columns and enlarged by 3%; for example, a 1080 px screen with 10 px padding and 3
        // columns gives (1080 − 40) / 3 ≈ 346, then × 1.03 ≈ 356 px.
        adapter.itemWidth = (int) ((DisplayUtils.screenWidth - padding * (column + 1)) / column * 1.03F);
        adapter.names = activity.getResources().getStringArray(R.array.wallpaper_categories_name);
        categoryAdapter = adapter;
        categoryGrid.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), WallpaperEachCategoryActivity.class);
        // The cell tag is sent under "wallpaper_data", and WallpaperEachCategoryActivity casts it
        // to String as the category name, so the adapter's tags must be name strings.
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void update() {
        // update can run before onCreate has built the adapter, so a null adapter is skipped.
        if(categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }
}
