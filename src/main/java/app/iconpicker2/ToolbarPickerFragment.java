/*
 * Abstract picker fragment that adds toolbar and title fields and a menu-click handler to
 * BottomActionBarFragment, and shows the back action whenever the bottom bar is bound.
 */
package app.iconpicker2;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.wallpaper.widget.BottomActionBar;
import com.welrovan.plauncher.R;

public abstract class ToolbarPickerFragment extends BottomActionBarFragment implements Toolbar.OnMenuItemClickListener {
    public TextView titleView;
    public Toolbar toolbar;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement ActivityHost.
        ActivityHost activityHost = (ActivityHost) context;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Returns false for every item, so no menu click is reported as handled.
        return false;
    }

    @Override
    public final void bindBottomActionBar(BottomActionBar bottomActionBar) {
        // The back action is made visible before the base binding installs its click listener.
        // This override also runs inside the base reset in onViewCreated.
        bottomActionBar.findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        super.bindBottomActionBar(bottomActionBar);
    }
}
