/*
 * Dialog offering home, lock and both-screens wallpaper buttons in a light theme, each with its
 * own click listener. The lock button is always shown. The home button follows homeVisible, which
 * a caller may set before or after the dialog is built, because updateButtonVisibility runs in
 * onCreateDialog and can be called again. When the dialog is dismissed without dismissHandled set,
 * the optional held in the callback's request is handed, if present, to ActionVisibilityConsumer
 * along with the callback's activity.
 */
package app.iconpicker2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.clicks.ActionVisibilityConsumer;
import app.clicks.MultiClickListener;
import app.dispatch2.ClickDispatcher;
import app.listeners2.ScreenClickListener;
import android.view.ContextThemeWrapper;

import com.welrovan.plauncher.R;

import java.util.Optional;

public class SetWallpaperDialog extends DialogFragment {
    public final boolean lockVisible;
    public boolean dismissHandled;
    public Button lockButton;
    public Button homeButton;
    public boolean homeVisible = true;
    public int messageResId;
    public WallpaperDestinationCallback applyCallback;

    public SetWallpaperDialog() {
        this.lockVisible = true;
        // A retained instance keeps its non-parceled fields, such as applyCallback and the flags,
        // across configuration changes.
        this.setRetainInstance(true);
    }

    /**
     * The null checks cover calls made before onCreateDialog has inflated the buttons.
     */
    public final void updateButtonVisibility() {
        View button = this.homeButton;
        if (button != null) {
            button.setVisibility(this.homeVisible ? View.VISIBLE : View.GONE);
        }

        View button2 = this.lockButton;
        if (button2 != null) {
            button2.setVisibility(this.lockVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass dialog is discarded; only the AlertDialog built below is returned.
        super.onCreateDialog(savedInstanceState);
        Context context = this.getContext();
        View contentView = View.inflate(new ContextThemeWrapper(this.getActivity(), R.style.LightDialogTheme), R.layout.dialog_set_wallpaper, null);
        contentView.findViewById(R.id.dialog_set_wallpaper_options).setClipToOutline(true);

        View titleView = View.inflate(context, R.layout.dialog_set_wallpaper_title, null);
        ((TextView) titleView.findViewById(R.id.dialog_set_wallpaper_title)).setText(this.messageResId);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.LightDialogTheme).setCustomTitle(titleView).setView(contentView).create();

        this.homeButton = (Button) contentView.findViewById(R.id.set_home_wallpaper_button);
        this.homeButton.setOnClickListener(new ScreenClickListener(this, 17));

        this.lockButton = (Button) contentView.findViewById(R.id.set_lock_wallpaper_button);
        this.lockButton.setOnClickListener(new ClickDispatcher(this, 16));

        Button bothButton = (Button) contentView.findViewById(R.id.set_both_wallpaper_button);
        bothButton.setOnClickListener(new MultiClickListener(this, 13));

        this.updateButtonVisibility();
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Without a callback, dismissal does nothing beyond the superclass behavior.
        if (this.applyCallback != null) {
            if (!this.dismissHandled) {
                androidx.viewpager2.widget.SetWallpaperRequest request = (androidx.viewpager2.widget.SetWallpaperRequest) this.applyCallback.d;
                ((Optional) request.d).ifPresent(new ActionVisibilityConsumer(1, request, (FragmentActivity) this.applyCallback.c));
            }
        }
    }
}
