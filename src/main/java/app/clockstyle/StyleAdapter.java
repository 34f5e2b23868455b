package app.clockstyle;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clockdata.ClockStyleItem;

import java.util.ArrayList;

/** Rows of the clock-style list, one per style. */
public class StyleAdapter extends RecyclerView.Adapter<ClockStyleViewHolder> {
    public final ArrayList<ClockStyleItem> styles = new ArrayList<>();

    @NonNull
    @Override
    public ClockStyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClockStyleViewHolder(new ImageView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ClockStyleViewHolder holder, int position) {
        holder.style = styles.get(position);
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }
}
