package app.iconback.items;

import android.text.TextUtils;
import android.view.View;

import com.android.customization.model.iconback.IconBackOption;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.iconback.IconBackAdapter;
import app.iconback.IconBackSectionPresenter;

/**
 * Kind 1 (multi select mode): a tap on one icon of a group toggles that icon (group title and
 * index) in the presenter's selection, up to icon_back_max_count, and saves the selection.
 */
public final class IconBackItemClickListener implements View.OnClickListener {
    public final IconBackAdapter adapter;
    public final View view;
    public final IconBackOption option;
    public final int index;
    public final int kind;

    public IconBackItemClickListener(IconBackAdapter adapter, View view, IconBackOption option, int index, int kind) {
        this.adapter = adapter;
        this.view = view;
        this.option = option;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 1) return;
        IconBackSectionPresenter presenter = adapter.presenter;
        // A Prime icon back is not picked for an unpaid user: the Prime screen opens instead.
        if (option.primeTag && !com.p.launcher.util.OsUtil.isPrimeUser(presenter.context)) {
            com.p.ad.billing.PrimeActivity.startPrimeActivityNew(presenter.context);
            return;
        }
        ArrayList selected = presenter.selectedOptions;
        int max = presenter.context.getResources().getInteger(R.integer.icon_back_max_count);
        IconBackOption found = null;
        for (Object o : selected) {
            IconBackOption s = (IconBackOption) o;
            if (s.index == index && TextUtils.equals(s.backTitle, option.backTitle)) {
                found = s;
                break;
            }
        }
        if (found != null) {
            selected.remove(found);
            if (presenter.selectedOption == found) presenter.selectedOption = null;
            view.setSelected(false);
        } else if (selected.size() < max) {
            IconBackOption pick = new IconBackOption(option.backTitle, option.iconMarkBean);
            pick.index = index;
            selected.add(pick);
            // the last picked icon back is the one the edit sheet's sliders change
            presenter.selectedOption = pick;
            view.setSelected(true);
        } else {
            return;
        }
        if (presenter.titleView != null) {
            presenter.titleView.setText(presenter.context.getResources().getString(R.string.icon_back_section_title_up_to, selected.size(), max));
        }
        IconBackSectionPresenter.applySelection(presenter);
    }
}
