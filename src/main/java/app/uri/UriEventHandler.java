/*
 * Contract for handling a URI paired with an input event, with the outcome delivered later through
 * the returned future.
 */
package app.uri;

import android.net.Uri;
import android.view.InputEvent;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class UriEventHandler {
    public abstract ListenableFuture handleUriEvent(Uri uri, InputEvent inputEvent);
}
