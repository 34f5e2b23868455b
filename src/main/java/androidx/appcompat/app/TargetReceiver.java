package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortadex.edit.EditActivity;

import java.util.ArrayList;

/**
 * Holds the side bar's container view (b) for the steps that reload or refresh it. Made with a
 * kind, it is a receiver for target b: kind 6, "action_change_live_effect_item" for EditActivity,
 * shows its layers again.
 */
public final class TargetReceiver extends BroadcastReceiver {
    public final Object b;
    public final int kind;

    public TargetReceiver(Object b) {
        this(b, -1);
    }

    public TargetReceiver(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 6) {
            EditActivity activity = (EditActivity) b;
            activity.setItems(new ArrayList<>(activity.items));
        }
    }
}
