package storeui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.util.List;

import model.ThemeInfo;

/** Rows of the "mine" themes page (and the store's latest page): the theme's name, marked when it is the applied one. */
public class MineThemeAdapter extends RecyclerView.Adapter<MineThemeAdapter.Holder> {
    public final List<ThemeInfo> themes;
    /** Position of the applied theme, -1 for none. */
    public int appliedPosition = -1;
    public ThemeInfo appliedTheme;
    /** The "mine" page, where a tap applies the theme. */
    public MineThemeView mineView;

    public MineThemeAdapter(List<ThemeInfo> themes) {
        this.themes = themes;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ThemeInfo theme = themes.get(position);
        holder.name.setText(theme.name != null ? theme.name : theme.themeName);
        holder.applied.setVisibility(theme.applied ? View.VISIBLE : View.GONE);
        // On the "mine" page a tap applies the theme; a store theme (the latest page) opens its detail screen.
        holder.itemView.setOnClickListener(mineView != null ? v -> mineView.applyTheme(holder.getAdapterPosition())
                : theme.isOnline ? v -> ThemeDownloadActivity.start(v.getContext(), theme) : null);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final View applied;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.mine_theme_name);
            applied = view.findViewById(R.id.mine_theme_applied);
        }
    }
}
