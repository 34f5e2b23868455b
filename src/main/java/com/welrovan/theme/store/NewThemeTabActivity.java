package com.welrovan.theme.store;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme tab screen: its theme grid (or the empty view when there are no themes), the four
 * filter rows' chosen values (indexes into their label lists) and the labels shown in the filter
 * bar. Only the members its listeners and handlers use.
 */
public class NewThemeTabActivity extends AppCompatActivity {
    public final List<Object> themes = new ArrayList<>();
    public View themeGrid;
    public View emptyView;
    public BaseAdapter adapter;
    public BaseAdapter themeAdapter;
    public View filterBar;

    public String firstFilter;
    public String secondFilter;
    public String thirdFilter;
    public String fourthFilter;
    public final List<String> firstFilterLabels = new ArrayList<>();
    public final List<String> secondFilterLabels = new ArrayList<>();
    public final List<String> thirdFilterLabels = new ArrayList<>();
    public final List<String> fourthFilterLabels = new ArrayList<>();
    public final List<String> selectedFilters = new ArrayList<>();

    /** Message 1 carries the progress view's alpha (a Float). */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    /** Message 6: the filters changed; message 7: the themes were loaded. */
    public Handler messageHandler = new Handler(Looper.getMainLooper());
}
