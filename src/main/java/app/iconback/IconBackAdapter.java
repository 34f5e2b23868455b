/*
 * Pages icon-back options in the RecyclerView adapter that the presenter sets on its ViewPager2.
 * Each page item holds up to three group views, and each group shows the icons of one
 * IconBackOption. Sizes come from the screen width minus the section view's horizontal padding,
 * split into quarters. All data and selection state is read from the shared presenter fields
 * options, itemsPerPage, selectedOption and selectedOptions. Clicks go either to
 * IconBackClickListener for a whole group or to IconBackItemClickListener for one icon, as the
 * icon_back_dec_single_multi_select resource decides.
 */
package app.iconback;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconback.IconBackOption;
import com.welrovan.plauncher.R;
import com.lib.request.Request;

import app.databinding.BindingInflater;
import androidx.databinding.DataBindingUtil;
import app.iconback.databinding.IconBackItemBinding;
import app.iconback.items.IconBackItemClickListener;

public final class IconBackAdapter extends RecyclerView.Adapter {
    /**
     * Read once at construction; onBindViewHolder takes its widthPixels for every page it binds.
     */
    public final DisplayMetrics displayMetrics;
    public final IconBackSectionPresenter presenter;

    public IconBackAdapter(IconBackSectionPresenter presenter) {
        this.presenter = presenter;
        this.displayMetrics = presenter.context.getResources().getDisplayMetrics();
    }

    /**
     * Binds one option into one group view: child i of parent gets the i-th URL of
     * option.iconMarkBean.data, so parent must have at least data.length children. size and
     * selectedSize become each icon's width and height, and onBindViewHolder passes the same value
     * for both, giving square icons. position is the page index and is handed to the group click
     * listener.
     */
    public final void bindOptionGroup(ViewGroup parent, IconBackOption option, int size, int selectedSize, int position) {
        IconBackSectionPresenter presenter = this.presenter;
        for (int i = 0; i < option.iconMarkBean.data.length; i++) {
            View view = parent.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = size;
            params.height = selectedSize;
            Request.Companion companion = Request.Companion;
            Context context = presenter.context;
            IconMarkBean bean = option.iconMarkBean;
            String url = bean.data[i];
            String preview = bean.previewUrl;
            companion.getClass();
            Request.Companion.setPreview(context, view, url, preview);
            // A Prime option carries the Prime tag over its icons.
            view.setForeground(option.primeTag ? context.getDrawable(R.drawable.icon_back_prime_tag) : null);
            // In multi-select mode each icon is its own selectable target. The selected flag and
            // listener are reset first because view holders are reused across pages and would
            // otherwise keep the state of an earlier bind.
            if (presenter.context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {
                view.setBackgroundResource(R.drawable.icon_back_item_selector);
                view.setSelected(false);
                view.setOnClickListener(null);
                // An icon is marked when any selected entry has the same index and backTitle;
                // duplicate entries only set the same flag again.
                for (int j = 0; j < presenter.selectedOptions.size(); j++) {
                    IconBackOption selected = (IconBackOption)presenter.selectedOptions.get(j);
                    if (selected.index == i && TextUtils.equals(selected.backTitle, option.backTitle)) {
                        view.setSelected(true);
                    }
                }
                view.setOnClickListener(new IconBackItemClickListener(this, view, option, i, 1));
            }
        }
        // Here selection moves to the group. In multi-select mode the group itself is cleared and
        // not clickable. Otherwise it is selected when option equals presenter.selectedOption, and
        // a click on it runs IconBackClickListener.
        if (presenter.context.getResources().getBoolean(R.bool.icon_back_dec_single_multi_select)) {
            parent.setSelected(false);
            parent.setOnClickListener(null);
        } else {
            parent.setSelected(option.equals(presenter.selectedOption));
            parent.setOnClickListener(new IconBackClickListener(this, option, position));
        }
    }

    @Override
    public final int getItemCount() {
        IconBackSectionPresenter presenter = this.presenter;
        // Ceiling of options.size() / itemsPerPage: for 7 options at 3 per page, 7 % 3 = 1 adds
        // one to 7 / 3 = 2, giving 3 pages; no options gives 0. itemsPerPage must be nonzero.
        return (presenter.options.size() % presenter.itemsPerPage <= 0 ? 0 : 1) + (presenter.options.size() / presenter.itemsPerPage);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconBackViewHolder viewHolder = (IconBackViewHolder)holder;
        int screenWidth = this.displayMetrics.widthPixels;
        IconBackSectionPresenter presenter = this.presenter;
        // A quarter of the usable width. Example: widthPixels 1080 with 40 px padding on each side
        // gives (1080 - 80) / 4 = 250 and selectedSize 275. Each group is then 1000 by 275, and
        // each icon is (int)(0.73 * 250) = 182 px square.
        int size = (int) ((screenWidth - presenter.sectionView.getPaddingLeft() - presenter.sectionView.getPaddingRight()) / 4);
        int selectedSize = (int) (size * 1.1f);
        // Page position covers options startIndex to startIndex + itemsPerPage - 1; because
        // getItemCount rounds up, startIndex is always within the list.
        int startIndex = position * presenter.itemsPerPage;
        IconBackOption option = (IconBackOption) presenter.options.get(startIndex);
        View view1 = viewHolder.binding.firstGroup;
        ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
        layoutParams.width = size * 4;
        layoutParams.height = selectedSize;
        IconBackItemBinding binding = viewHolder.binding;
        View view2 = binding.secondGroup;
        ViewGroup.LayoutParams params2 = view2.getLayoutParams();
        params2.width = size * 4;
        params2.height = selectedSize;
        View thirdGroup = binding.thirdGroup;
        ViewGroup.LayoutParams layoutParams2 = thirdGroup.getLayoutParams();
        layoutParams2.width = size * 4;
        layoutParams2.height = selectedSize;
        int targetSize = (int) (0.73f * size);
        this.bindOptionGroup(binding.firstGroup, option, targetSize, targetSize, position);
        // A short last page hides the unused group with INVISIBLE rather than GONE, so the layout
        // keeps its slot, and clears the selection and listener left over from reuse.
        if (presenter.options.size() > startIndex + 1) {
            IconBackOption next = (IconBackOption) presenter.options.get(startIndex + 1);
            binding.secondGroup.setVisibility(View.VISIBLE);
            this.bindOptionGroup(binding.secondGroup, next,targetSize, targetSize, position);
        } else {
            View secondGroup = binding.secondGroup;
            secondGroup.setVisibility(View.INVISIBLE);
            secondGroup.setSelected(false);
            secondGroup.setOnClickListener(null);
        }
        // Only a three-per-page layout uses the third group; any other value makes it GONE so it
        // takes no space.
        if (presenter.itemsPerPage == 3) {
            if (presenter.options.size() > startIndex + 2) {
                IconBackOption third = (IconBackOption) presenter.options.get(startIndex + 2);
                thirdGroup.setVisibility(View.VISIBLE);
                this.bindOptionGroup(binding.thirdGroup, third, targetSize, targetSize, position);
            } else {
                thirdGroup.setVisibility(View.INVISIBLE);
                thirdGroup.setSelected(false);
                thirdGroup.setOnClickListener(null);
            }
        } else {
            thirdGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int i = IconBackItemBinding.initFlag;
        DataBinderMapperImpl mapper = BindingInflater.mapper;
        // The binding is stored on the holder so onBindViewHolder reaches the three groups without
        // findViewById.
        IconBackItemBinding binding = (IconBackItemBinding) DataBindingUtil.inflate(inflater, R.layout.icon_back_layout_item, parent, false);
        IconBackViewHolder viewHolder = new IconBackViewHolder(binding.getRoot());
        viewHolder.binding = binding;
        return viewHolder;
    }
}
