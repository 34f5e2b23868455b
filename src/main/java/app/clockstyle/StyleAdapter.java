/*
 * Backs the clock-style list. The fragment hands styles to the server callback, which fills it.
 * Each bind labels its row by whether the style's file exists under StyleFragment.DIR. A tap goes
 * to a StyleClickListener that carries the bean, fragment, list, this adapter, the row position
 * and the loading view.
 */
package app.clockstyle;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.PrefUtils;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

/** Rows of the clock-style list, one per style: its name, marked while its files are not downloaded. */
public class StyleAdapter extends RecyclerView.Adapter<ClockStyleViewHolder> {
    /**
     * Binds and getItemCount read this list directly, so a change shows only after the adapter is
     * notified.
     */
    public final ArrayList<ClockFreeStyleBean> styles = new ArrayList<>();
    public final StyleFragment fragment;
    public final RecyclerView list;

    public StyleAdapter(StyleFragment fragment, RecyclerView list) {
        this.fragment = fragment;
        this.list = list;
    }

    @NonNull
    @Override
    public ClockStyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // The rows are plain TextViews built in code; the padding is in pixels and the text size
        // in sp.
        row.setPadding(48, 32, 48, 32);
        row.setTextSize(18);
        return new ClockStyleViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ClockStyleViewHolder holder, int position) {
        ClockFreeStyleBean bean = styles.get(position);
        holder.style = bean;
        // Checked on every bind. For example, a style named Neon shows as plain Neon once the file
        // Neon exists in DIR; until then it shows the to-download text.
        boolean downloaded = PrefUtils.Companion.getFile(list.getContext(), StyleFragment.DIR, bean.getName()).exists();
        ((TextView) holder.itemView).setText(downloaded ? bean.getName()
                : list.getContext().getString(R.string.clock_style_to_download, bean.getName()));
        // A fresh listener is set on each bind, so it always carries the row's current position.
        holder.itemView.setOnClickListener(new StyleClickListener(bean, fragment, list, this, position, fragment.loadingView));
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }
}
