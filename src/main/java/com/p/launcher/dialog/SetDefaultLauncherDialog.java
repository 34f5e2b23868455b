package com.p.launcher.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.plauncher.R;

/**
 * Asks the user to make this app the default home app. Setting it opens the system's choice of
 * home app; confirming opens the home-app settings. Both close the dialog.
 */
public class SetDefaultLauncherDialog extends AlertDialog {
    public SetDefaultLauncherDialog(Context context) {
        super(context);
        setTitle(R.string.set_default_launcher_title);
        setMessage(context.getString(R.string.set_default_launcher_message));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.set_default_launcher_set),
                (dialog, which) -> onSetDefaultClick(this));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                (dialog, which) -> dismiss());
    }

    /** Shows the system's chooser of home apps, where this app can be picked as the default. */
    public static void onSetDefaultClick(SetDefaultLauncherDialog dialog) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialog.getContext().startActivity(Intent.createChooser(home, dialog.getContext().getString(R.string.set_default_launcher_title))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        dialog.dismiss();
    }

    /** Opens the system's home-app settings (the app's details where they are missing). */
    public static void onConfirmClick(SetDefaultLauncherDialog dialog) {
        Context context = dialog.getContext();
        try {
            context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        dialog.dismiss();
    }
}
