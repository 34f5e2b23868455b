package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * One receiver class for several unrelated broadcasts; {@code kind} picks the job and
 * {@code target} is the object it works on. Kind 8 is made by AppsProvider for the legacy apps
 * list and is never registered, so it receives nothing.
 */
public class PurchaseFailReceiver extends BroadcastReceiver {

    public final Object target;
    public final int kind;

    public PurchaseFailReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
