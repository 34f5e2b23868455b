/*
 * Holds a tool item row. It finds the icon, title and root views by id, colors the title from the
 * custom theme color, and gives the row a selector background.
 */
package app.sidebar.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import theme.ThemeColors;

public final class ToolItemHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final LinearLayout root;
    public final TextView title;

    public ToolItemHolder(Context context, View view) {
        super(view);
        this.icon = view.findViewById(R.id.iv_icon);
        this.title = view.findViewById(R.id.tv_title);
        this.root = view.findViewById(R.id.tool_item_root);
        int currentThemeColor = ThemeColors.getCustomColor(context);
        // getCustomColor returning -1 takes the else branch. As an ARGB int, -1 is opaque white,
        // so the title is white in that case.
        if (currentThemeColor != -1) {
            this.title.setTextColor(currentThemeColor);
        } else {
            this.title.setTextColor(-1);
        }
        view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.news_item_blur_selector));
    }
}
