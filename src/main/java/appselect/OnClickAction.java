package appselect;

import android.view.View;

import com.midelor.compat.ComponentKey;
import com.welrovan.select.activities.ChoseAppsActivity;

import app.iconpack.MultiTypeAdapter;

/** Kind 0: a tap on an app chooser row toggles that app's selection and its check box. */
public final class OnClickAction implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int kind;
    public final AppListViewHolder holder;
    public final ComponentKey key;

    public OnClickAction(MultiTypeAdapter adapter, int kind, AppListViewHolder holder, ComponentKey key) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        if (kind != 0) return;
        ChoseAppsActivity activity = (ChoseAppsActivity) adapter.getSource();
        boolean selected = !activity.selectedKeys.remove(key);
        if (selected) activity.selectedKeys.add(key);
        holder.binding.checkBox.setChecked(selected);
    }
}
