/*
 * RecyclerView row holder that keeps, in a public field, the clock style item bound to its row.
 */
package app.clockstyle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.clockdata.ClockStyleItem;

public final class ClockStyleViewHolder extends RecyclerView.ViewHolder {

    public ClockStyleItem style;

    public ClockStyleViewHolder(View itemView) {
        super(itemView);
    }
}
