/*
 * Holds the views of a card that shows memory and storage figures, each with an icon, a message
 * and a sub-message, plus a storage label. Subclasses supply the binding logic through the three
 * abstract methods.
 */
package app.storage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.component.BindingComponent;

/**
 * Base of the storage/memory clean card's binding: its views, and a rebind posted to the root.
 */
public abstract class BindingBase {
    public final BindingComponent bindingComponent;
    public final View root;
    public final ImageView memoryIcon;
    public final TextView memoryMessage;
    public final TextView memorySubMessage;
    public final ImageView storageIcon;
    public final TextView storageMessage;
    public final TextView storageSubMessage;
    public final TextView storageLabel;

    protected BindingBase(BindingComponent bindingComponent, View root, ImageView memoryIcon, TextView memoryMessage,
                          TextView memorySubMessage, ImageView storageIcon, TextView storageMessage,
                          TextView storageSubMessage, TextView storageLabel) {
        this.bindingComponent = bindingComponent;
        this.root = root;
        this.memoryIcon = memoryIcon;
        this.memoryMessage = memoryMessage;
        this.memorySubMessage = memorySubMessage;
        this.storageIcon = storageIcon;
        this.storageMessage = storageMessage;
        this.storageSubMessage = storageSubMessage;
        this.storageLabel = storageLabel;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /**
     * Posting to the root defers the work to the view's message queue, so several requests made in
     * one pass are handled after it. The hasPendingBindings check makes a post that finds nothing
     * pending do nothing.
     */
    protected void requestRebind() {
        root.post(() -> {
            if (hasPendingBindings()) {
                executeBindings();
            }
        });
    }
}
