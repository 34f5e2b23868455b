/*
 * Holds the sidebar tools card. Its five-column grid is backed by a SidebarCardAdapter that
 * receives this holder. The constructor also adds a divider along the bottom of the card. In theme
 * mode 1 the divider is colored from the theme. In other modes the static flags are set instead
 * and the card's item style is applied. refreshItems rebuilds the shared items list from component
 * names under a lock on that list. It drops hidden packages, pads the list with placeholders, and
 * then tells the adapter to redraw.
 */
package app.sidebar.holders;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.SidebarCardAdapter;
import com.welrovan.sidebar.view.SidebarItemBaseView;
import com.p.launcher.LauncherApplication;

import app.nav.UiUtils;

import app.search.card.AllAppsProvider;

import prefs.PreferenceHelper;

import theme.ThemeColors;

import settings.ThemeHelper;

import java.util.ArrayList;
import java.util.Collections;

public final class ToolsGridHolder extends RecyclerView.ViewHolder {
    /**
     * These two flags are static, so they are shared by every instance. Only the constructor's
     * non-mode-1 branch sets them here, and isExpanded decides the padding in refreshItems.
     */
    public static boolean isDisabled;
    public static boolean isExpanded;
    public final SidebarCardAdapter adapter;
    public final int[] gradientColors = {-8147468, -8129310, -739453, -752749, -5267569, -752749, -729213, -729213,
            -737149, 16777215};
    public final Context context;
    public final ArrayList items = new ArrayList();
    /**
     * This stays null unless the application context implements AllAppsProvider.
     */
    public ArrayList allApps;
    public final int dividerPx;

    public ToolsGridHolder(Context context, View view) {
        super(view);
        this.context = context;
        RecyclerView recyclerView = view.findViewById(R.id.sidebar_tool_collection);
        GridLayoutManager layoutManager2 = new GridLayoutManager(context, 5);
        SidebarCardAdapter adapter2 = new SidebarCardAdapter(this, 1);
        this.adapter = adapter2;
        recyclerView.setLayoutManager(layoutManager2);
        recyclerView.setAdapter(adapter2);
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof AllAppsProvider) {
            this.allApps = ((LauncherApplication) applicationContext).getAllApps();
        }
        // Converts 2.5 dp into pixels for the current display density.
        this.dividerPx = UiUtils.dpToPx(2.5f, context.getResources().getDisplayMetrics());
        // Width -1 is MATCH_PARENT, and rule 12 pins the divider to the bottom of its parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, (int) context.getResources().getDimension(R.dimen.recycler_divide_size_blur));
        lp.addRule(12);
        lp.leftMargin = (int) context.getResources().getDimension(R.dimen.recycler_divide_margin_size_blur2);
        lp.rightMargin = (int) context.getResources().getDimension(R.dimen.recycler_divide_margin_size_blur2);
        View divide = new View(context);
        // Outside theme mode 1, the divider gets no background color of its own.
        if (ThemeHelper.themeMode(context) == 1) {
            int currentThemeColor = ThemeColors.getCustomColor(context);
            if (currentThemeColor != -1) {
                divide.setBackgroundColor(ThemeColors.blendColor(currentThemeColor, context.getResources().getColor(R.color.news_item_divide_blur)));
            } else {
                divide.setBackgroundColor(context.getResources().getColor(R.color.news_item_divide_blur));
            }
        } else {
            isDisabled = false;
            isExpanded = true;
            ((SidebarItemBaseView) view).applyItemStyle();
        }
        ((ViewGroup) view).addView(divide, lp);
    }

    public final void refreshItems(ArrayList collections) {
        int remaining;
        if (collections != null) {
            synchronized (this.items) {
                this.items.clear();
                // The hidden-app setting is one string, and the check is a substring test against
                // it. A package counts as hidden whenever its name appears anywhere in that
                // string.
                String hidesApps = PreferenceHelper.getInstance(this.context).getString(PreferenceHelper.getPrefsName(this.context), "pref_hide_apps", "");
                int size = collections.size() - 1;
                // The loop walks backwards so that removing from collections does not move entries
                // it has yet to visit. Because items fill in reverse, the reverse call afterwards
                // puts them back in the original order.
                while (size >= 0) {
                    AppEntry app = new AppEntry();
                    app.componentName = (ComponentName) collections.get(size);
                    if (hidesApps.contains(app.componentName.getPackageName())) {
                        // Hidden entries are also removed from the caller's list, not just left
                        // out of items.
                        collections.remove(collections.get(size));
                    } else {
                        this.items.add(app);
                    }
                    size--;
                }
                Collections.reverse(this.items);
                // Pad the grid with placeholder entries; the last one is marked separately
                if (isExpanded) {
                    // Padding works out as follows. When expanded with 7 apps, 3 placeholders are
                    // added. When collapsed with 3 apps, 2 are added. When collapsed with 7 apps,
                    // 3 are added. With more than 10 apps the count is negative and nothing is
                    // added.
                    remaining = 10 - this.items.size();
                } else if (this.items.size() < 5) {
                    remaining = 5 - this.items.size();
                } else {
                    remaining = 10 - this.items.size();
                }
                for (int i = 0; i < remaining; i++) {
                    AppEntry app2 = new AppEntry();
                    // Only the last padding entry is marked isLastPlaceholder. The rest are marked
                    // isPlaceholder.
                    if (i == remaining - 1) {
                        app2.isLastPlaceholder = true;
                    } else {
                        app2.isPlaceholder = true;
                    }
                    this.items.add(app2);
                }
            }
        }
        // The adapter is notified even when collections is null and items was left unchanged.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
