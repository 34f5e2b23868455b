/*
 * RecyclerView holder whose cleanup view, context and divider fields are left null by the
 * constructor. The creator must assign them.
 */
package app.sidebar.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.CleanupToolView;

public final class CleanupViewHolder extends RecyclerView.ViewHolder {
    public CleanupToolView cleanupView;
    public Context context;
    public View divider;

    public CleanupViewHolder(View view) {
        super(view);
    }
}
