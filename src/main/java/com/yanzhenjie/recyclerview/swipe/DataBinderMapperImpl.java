/*
 * Data-binding mapper that delegates to the base adapters mapper. Both getDataBinder overloads
 * return null unless the layout maps to a positive id and the checked view has no tag, and throw
 * in that case.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Starts empty, and SparseIntArray.get returns 0 for an absent key, so an unlisted layout
     * always yields null.
     */
    public static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        List list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View view) {
        int localizedLayoutId = tagRequiredLayouts.get(layoutId);
        if (localizedLayoutId <= 0 || view.getTag() != null) return null;

        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View[] views) {
        // An empty array returns null before any lookup; otherwise only the first view's tag is
        // checked.
        if (views.length == 0) return null;

        int localizedLayoutId = tagRequiredLayouts.get(layoutId);
        if (localizedLayoutId <= 0 || views[0].getTag() != null) return null;

        throw new RuntimeException("view must have a tag");
    }
}
