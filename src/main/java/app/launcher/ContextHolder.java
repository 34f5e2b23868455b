/*
 * Passes a context to the ListenerAdapter base and also keeps it in a public final field.
 */
package app.launcher;

import android.content.Context;

import app.gallery.ListenerAdapter;

public final class ContextHolder extends ListenerAdapter {

    public final Context context;

    public ContextHolder(Context context) {
        super(context);
        context.getPackageManager();
        this.context = context;
    }
}
