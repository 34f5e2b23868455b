/*
 * Holds a RecyclerView row whose rowView, storageView and context fields the constructor leaves
 * null, so they are assigned after construction.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.StorageManageView;

public final class StorageViewHolder extends RecyclerView.ViewHolder {

    public View rowView;

    public StorageManageView storageView;
    public Context context;

    public StorageViewHolder(View rowView) {
        super(rowView);
    }
}
