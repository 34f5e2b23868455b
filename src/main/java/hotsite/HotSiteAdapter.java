package hotsite;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;
import com.welrovan.sidebar.ActionClickListener;
import hotsitemodel.HotSiteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's top-site tiles; a tap opens the site (ActionClickListener kind 3 reads the
 * host's items by the tile's position).
 */
public final class HotSiteAdapter extends RecyclerView.Adapter<HotSiteViewHolder> {
    public List sites = new ArrayList();
    public final Helper helper;

    public HotSiteAdapter(SearchActivity host) {
        this.helper = new Helper(host);
    }

    /** Holds the search page the tiles belong to. */
    public static final class Helper {
        public final SearchActivity host;

        Helper(SearchActivity host) {
            this.host = host;
        }
    }

    @Override
    public HotSiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotSiteViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(HotSiteViewHolder holder, int position) {
        holder.title.setText(((HotSiteItem) sites.get(position)).title);
        holder.itemView.setOnClickListener(new ActionClickListener(3, this, holder));
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }
}
