/*
 * Applies the choices from a four-section filter popup to the theme tab screen when the confirm
 * button is clicked. Each FlowLayout's selection updates the matching activity filter. The filter
 * indices are then turned into labels in selectedFilters, the theme list is refreshed, and the
 * filter bar is shown or hidden. Last, message 6 goes to the activity's handler and the popup
 * closes.
 */
package app.widget.pager;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;

public final class FilterConfirmClickListener implements View.OnClickListener {
    public final NewThemeTabActivity activity;
    public final FlowLayout firstLayout;
    public final FlowLayout secondLayout;
    public final FlowLayout thirdLayout;
    public final FlowLayout fourthLayout;
    public final PopupWindow popup;

    public FilterConfirmClickListener(
            NewThemeTabActivity activity, 
            FlowLayout firstLayout, 
            FlowLayout secondLayout, 
            FlowLayout thirdLayout, 
            FlowLayout fourthLayout, 
            PopupWindow popup) {
        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        String selectedFirst = firstLayout.selectedValue;
        String selectedSecond = secondLayout.selectedValue;
        String selectedThird = thirdLayout.selectedValue;
        String selectedFourth = fourthLayout.selectedValue;

        // In each section, selectAll clears the filter to null, a new selection replaces it, and
        // no selection keeps the old one. Example: selectAll false, selectedValue null and an
        // existing filter "2" leave the filter at "2".
        activity.firstFilter = firstLayout.selectAll ? null : (selectedFirst != null ? selectedFirst : activity.firstFilter);
        activity.secondFilter = secondLayout.selectAll ? null : (selectedSecond != null ? selectedSecond : activity.secondFilter);
        activity.thirdFilter = thirdLayout.selectAll ? null : (selectedThird != null ? selectedThird : activity.thirdFilter);
        activity.fourthFilter = fourthLayout.selectAll ? null : (selectedFourth != null ? selectedFourth : activity.fourthFilter);

        // The list is cleared and refilled so labels from earlier confirms don't pile up. A null
        // filter adds nothing, so the list ends with zero to four labels in section order.
        activity.selectedFilters.clear();
        // Each filter holds an index into its list of labels
        ArrayList<String> filters = new ArrayList<>();
        if (activity.firstFilter != null) {
            // Integer.parseInt throws NumberFormatException unless the filter is a decimal index.
            // For example, "1" picks the second label.
            filters.add((String) activity.firstFilterLabels.get(Integer.parseInt(activity.firstFilter)));
        }
        if (activity.secondFilter != null) {
            filters.add((String) activity.secondFilterLabels.get(Integer.parseInt(activity.secondFilter)));
        }
        if (activity.thirdFilter != null) {
            filters.add((String) activity.thirdFilterLabels.get(Integer.parseInt(activity.thirdFilter)));
        }
        if (activity.fourthFilter != null) {
            filters.add((String) activity.fourthFilterLabels.get(Integer.parseInt(activity.fourthFilter)));
        }
        activity.selectedFilters.addAll(filters);

        if (activity.themeAdapter != null) {
            activity.themeAdapter.notifyDataSetChanged();
        }

        // The bar stays visible only while at least one filter label is selected.
        if (activity.selectedFilters.size() > 0) {
            activity.filterBar.setVisibility(View.VISIBLE);
        } else {
            activity.filterBar.setVisibility(View.GONE);
        }

        Message msg = Message.obtain();
        msg.what = 6;
        activity.messageHandler.sendMessage(msg);
        popup.dismiss();
    }
}
