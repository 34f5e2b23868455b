/*
 * Base fragment that, once its view exists, finds a bottom action bar, resets it and binds it
 * again. The bar comes from the hosting activity when that activity is a BottomActionBarHost, and
 * otherwise from the fragment's own layout. The reset in onViewCreated always runs before
 * bindBottomActionBar, so a subclass that overrides the binding step works on a hidden bar with no
 * listeners or content. The bar is kept in a public field that subclasses share.
 */
package app.iconpicker2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import app.clicks.ActionButtonType;
import app.clicks.ActionClearConsumer;
import app.clicks.ActionVisibilityConsumer;
import app.clicks.BottomActionBarHost;
import app.clicks.MultiClickListener;
import app.clicks.SectionInitializer;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.widget.BottomActionBar;
import com.welrovan.plauncher.R;


import java.util.Arrays;
import java.util.HashSet;

public class BottomActionBarFragment extends Fragment {
    public BottomActionBar bottomActionBar;

    public void onPrepareBottomActionBar() {
    }

    public void bindBottomActionBar(BottomActionBar bottomActionBar) {
        this.bottomActionBar = bottomActionBar;
        // Rebinding replaces the back click listener that the reset cleared just before.
        bottomActionBar.findViewById(R.id.action_back).setOnClickListener(new MultiClickListener(getActivity(), 0));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        if (activity instanceof BottomActionBarHost) {
            // The hosting activity owns the shared bottom action bar.
            this.bottomActionBar = ((CustomizationPickerActivity) activity).bottomActionBar;
        } else {
            // Without a host, the bar must be part of this fragment's layout; if it is not there,
            // the field stays null and the reset and binding are skipped.
            View view2 = getView();
            this.bottomActionBar = view2 == null ? null : (BottomActionBar) view2.findViewById(R.id.bottom_actionbar);
        }
        if (this.bottomActionBar != null) {
            // The bar starts hidden on every view creation, whatever state an earlier fragment
            // left it in.
            this.bottomActionBar.setVisibility(View.GONE);
            // Each action type is passed along with an empty set of types.
            this.bottomActionBar.actionMap.keySet().forEach(new ActionVisibilityConsumer(0, this.bottomActionBar, new HashSet(Arrays.asList(new ActionButtonType[0]))));
            // This assumes actionMap holds a view for every ActionButtonType value, since each
            // entry is cast and enabled without a null check.
            for (ActionButtonType actionButtonType : ActionButtonType.values()) {
                ((View) this.bottomActionBar.actionMap.get(actionButtonType)).setEnabled(true);
            }
            this.bottomActionBar.actionMap.values().forEach(new SectionInitializer(0));
            // From here on, every listener, content view and registry entry an earlier binding
            // added is removed, so bindings do not stack up when the shared host bar is reused.
            this.bottomActionBar.findViewById(R.id.action_back).setOnClickListener(null);
            this.bottomActionBar.actionMap.keySet().forEach(new ActionClearConsumer(this.bottomActionBar, 0));
            this.bottomActionBar.actionListeners.clear();
            this.bottomActionBar.selectionListeners.clear();
            this.bottomActionBar.contentContainer.removeAllViews();
            this.bottomActionBar.contentRegistry.entries.clear();
            // Virtual call: ToolbarPickerFragment's override runs here, so its back-button
            // visibility is applied after the reset.
            bindBottomActionBar(this.bottomActionBar);
        }
    }
}
