/*
 * Builds the accessibility text for one option tile from a format string and the option's title,
 * and sets it as both pane title and content description. Either titleView or fallbackView may be
 * null.
 */
package app.options;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import customization.CustomizationOption;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public View fallbackView;
    public TextView titleView;
    public CharSequence title;

    public OptionViewHolder(View view) {
        super(view);
    }

    /**
     * The resource i is formatted with the title; an empty title falls back to fallbackView's
     * content description.
     */
    public final void updateContentDescription(Context context, CustomizationOption customizationOption, int i) {
        this.title = customizationOption.getTitle();
        if (TextUtils.isEmpty(this.title) && this.fallbackView != null) {
            this.title = this.fallbackView.getContentDescription();
        }
        String string = context.getString(i, this.title);
        // titleView is used only when it shows text; otherwise fallbackView is used, and when both
        // are unusable nothing is set.
        if (this.titleView != null && !TextUtils.isEmpty(this.titleView.getText())) {
            ViewCompat.setAccessibilityPaneTitle(this.titleView, string);
            this.titleView.setContentDescription(string);
        } else {
            if (this.fallbackView == null) {
                return;
            }
            ViewCompat.setAccessibilityPaneTitle(this.fallbackView, string);
            this.fallbackView.setContentDescription(string);
        }
    }
}
