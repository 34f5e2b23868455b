package app.iconpicker2;

import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binds a colour card's view (found in VIEW_MAP under viewKey) for its listener, and sends the
 * card's callback message with the bound view once bound.
 */
public class ColorCardBinding {
    public static final Map<Object, View> VIEW_MAP = new HashMap<>();

    public final AtomicBoolean isBinding = new AtomicBoolean(false);
    public Object listener;
    public Object viewKey;
    public Message callbackMessage;
    public boolean autoSend;
    public View boundView;

    public void bindView(View view) {
        boundView = view;
    }

    /** Sends a copy of the callback message (to its handler) carrying the bound view. */
    public void sendCallback() {
        if (callbackMessage == null) {
            return;
        }
        Message message = Message.obtain(callbackMessage);
        message.obj = boundView;
        message.sendToTarget();
    }
}
