/*
 * One RecyclerView adapter that serves three different lists, chosen by the viewType given at
 * construction. Type 0 shows an OSCalendarView's schedule rows, type 1 a ToolsGridHolder's
 * favorites grid, and any other value a RecommendSection's wallpaper cards. getItemCount,
 * onCreateViewHolder and onBindViewHolder switch on the same field and cast owner to the matching
 * class, so owner and viewType must match or a ClassCastException follows. Each adapter uses one
 * layout, because the per-item view type argument is ignored.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.d0_2;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.sidebar.holders.AppEntry;
import app.sidebar.holders.IconViewHolder;
import app.sidebar.holders.ToolsGridHolder;
import app.wallpaper.picker.RecommendSection;
import app.wallpaper.picker.WallpaperClickListener;
import app.wallpaper.picker.WallpaperViewHolder;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.ActionClickListener;
import com.p.launcher.FastBitmapDrawable;

import apps.AppInfo;
import res.LocalHolder;

import java.util.ArrayList;

public final class SidebarCardAdapter extends RecyclerView.Adapter {
    /**
     * Picks the data source and layout for the whole adapter, not for a single item.
     */
    public final int viewType;
    /**
     * Source of items and settings; it is cast according to viewType on each call.
     */
    public final Object owner;

    public SidebarCardAdapter(Object owner, int viewType) {
        this.viewType = viewType;
        this.owner = owner;
    }

    /**
     * The count comes from the owner's backing list, so the owner's list must not be null.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((OSCalendarView) this.owner).scheduleItems.size();
            case 1:
                return ((ToolsGridHolder) this.owner).items.size();
            default:
                // Counts wallpaper URIs, not thumbnails, so cards past the end of thumbnailItems
                // still show, without an image.
                return ((RecommendSection) this.owner).wallpaperUris.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Starts as GONE (8); only the last wallpaper card changes it to VISIBLE.
        int titleVisibility = 8;
        Object obj = this.owner;
        // The switch value is the adapter's viewType, not the item position.
        switch (this.viewType) {
            case 0:
                CalendarItemViewHolder calendarItemViewHolder = (CalendarItemViewHolder) viewHolder;
                ViewGroup.LayoutParams layoutParams = calendarItemViewHolder.itemView.getLayoutParams();
                // An itemHeight of 0 keeps the height from the row layout.
                if (((OSCalendarView) obj).itemHeight != 0) {
                    layoutParams.height = ((OSCalendarView) obj).itemHeight;
                }
                calendarItemViewHolder.itemView.setLayoutParams(layoutParams);
                // Rows are bound by position from the owner's scheduleItems list, so i must be
                // within its size.
                ScheduleItem scheduleItem = (ScheduleItem) ((OSCalendarView) obj).scheduleItems.get(i);
                calendarItemViewHolder.titleView.setText(scheduleItem.title);
                calendarItemViewHolder.titleView.setTypeface(((OSCalendarView) obj).typeface);
                // An empty or null duration hides the second text line; otherwise the line is made
                // visible again, because recycled rows keep their last visibility.
                if (TextUtils.isEmpty(scheduleItem.duration)) {
                    calendarItemViewHolder.durationView.setVisibility(8);
                } else {
                    calendarItemViewHolder.durationView.setVisibility(0);
                    calendarItemViewHolder.durationView.setText(scheduleItem.duration);
                }
                // The row's color marker is tinted with the item's color instead of using a
                // separate drawable for each color.
                calendarItemViewHolder.colorView.setColorFilter(scheduleItem.color);
                return;
            case 1:
                IconViewHolder holder = (IconViewHolder) viewHolder;
                ToolsGridHolder toolsGridHolder = (ToolsGridHolder) obj;
                AppEntry item = (AppEntry) toolsGridHolder.items.get(i);
                holder.icon.clearColorFilter();
                // With more than five icons, the grid spreads the rows apart. The first row
                // (indices 0–4, i/5 == 0) gets 16 dp top and 8 dp bottom padding, and later rows
                // get the reverse; at density 2.75 that is 44 and 22 px.
                if (toolsGridHolder.items.size() > 5) {
                    int smallPadding = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
                    int largePadding = (int) (Resources.getSystem().getDisplayMetrics().density * 16);
                    if (i / 5 == 0) {
                        View view = holder.itemView;
                        view.setPadding(view.getPaddingLeft(), largePadding, holder.itemView.getPaddingRight(), smallPadding);
                    } else {
                        View view = holder.itemView;
                        view.setPadding(view.getPaddingLeft(), smallPadding, holder.itemView.getPaddingRight(), largePadding);
                    }
                }
                Context context = toolsGridHolder.context;
                Resources resources = context.getResources();
                // The static isDisabled flag switches every placeholder between the empty and the
                // add drawable.
                int placeholderRes = ToolsGridHolder.isDisabled ? R.drawable.favorite_app_empty : R.drawable.favorite_app_add;
                ThreadLocal threadLocal = LocalHolder.typedValue;
                // Mutated so that the color filter applied below does not tint other users of the
                // same drawable resource.
                Drawable mutate = resources.getDrawable(placeholderRes, null).mutate();
                ImageView imageView = holder.icon;
                imageView.setPadding(0, 0, 0, 0);
                // The final "add" slot always uses the add drawable and stays untinted, because
                // the filter was cleared earlier.
                if (item.isLastPlaceholder) {
                    Drawable mutate2 = context.getResources().getDrawable(R.drawable.favorite_app_add, null).mutate();
                    int i4 = toolsGridHolder.dividerPx;
                    imageView.setPadding(i4, i4, i4, i4);
                    imageView.setImageDrawable(mutate2);
                } else if (item.isPlaceholder) {
                    int i5 = toolsGridHolder.dividerPx;
                    imageView.setPadding(i5, i5, i5, i5);
                    imageView.setImageDrawable(mutate);
                    // When disabled, the empty placeholder stays untinted; otherwise it takes the
                    // color at this position, so gradientColors needs an entry for each index.
                    if (!ToolsGridHolder.isDisabled) {
                        imageView.setColorFilter(toolsGridHolder.gradientColors[i]);
                    }
                } else {
                    // Uses the entry's cached icon when it has one, and otherwise searches the
                    // installed apps.
                    FastBitmapDrawable fastBitmapDrawable = item.icon;
                    if (fastBitmapDrawable != null) {
                        imageView.setImageDrawable(fastBitmapDrawable);
                    } else {
                        // Falls back to the placeholder only when no installed app supplies an icon.
                        lookup:
                        {
                            // Linear search of allApps by component name. The first match with an
                            // icon stores both its icon and intent on the entry, so later binds
                            // skip this search.
                            ArrayList arrayList = toolsGridHolder.allApps;
                            if (arrayList != null) {
                                int i6 = 0;
                                while (true) {
                                    if (i6 >= arrayList.size()) {
                                        break;
                                    }
                                    AppInfo appInfo = (AppInfo) arrayList.get(i6);
                                    if (item.componentName.equals(appInfo.componentName) && (fastBitmapDrawable = appInfo.icon) != null) {
                                        item.icon = fastBitmapDrawable;
                                        item.intent = appInfo.intent;
                                        imageView.setImageDrawable(fastBitmapDrawable);
                                        break lookup;
                                    }
                                    i6++;
                                }
                            }
                            // Reached when allApps is null or no match has an icon. The
                            // placeholder is tinted here even when isDisabled is set.
                            int i7 = toolsGridHolder.dividerPx;
                            imageView.setPadding(i7, i7, i7, i7);
                            imageView.setImageDrawable(mutate);
                            imageView.setColorFilter(toolsGridHolder.gradientColors[i]);
                        }
                    }
                }
                // Set on every bind, so a recycled holder always refers to the current entry.
                imageView.setOnClickListener(new ActionClickListener(5, this, item));
                return;
            default:
                WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolder;
                CardView cardView = (CardView) wallpaperViewHolder.itemView;
                d0_2 compatTools = d0_2.B();
                RecommendSection recommendSection = (RecommendSection) obj;
                // The card's height is its width multiplied by this factor.
                float F = compatTools.F(recommendSection.context);
                Context context2 = recommendSection.context;
                // Four cards share the recycler width minus three gaps. Example: width 1000 and
                // padding 20 give (1000 − 60) / 4 = 235; with five or more URIs the divisor is 5,
                // giving 188.
                int measuredWidth = (int) ((recommendSection.recyclerView.getMeasuredWidth() - (context2.getResources().getDimension(R.dimen.wallpaper_picker_entry_drawable_padding) * 3.0f)) / 4);
                ArrayList arrayList2 = recommendSection.wallpaperUris;
                if (arrayList2.size() > 4) {
                    measuredWidth = (int) ((recommendSection.recyclerView.getMeasuredWidth() - (context2.getResources().getDimension(R.dimen.wallpaper_picker_entry_drawable_padding) * 3.0f)) / 5);
                }
                // Replaces the card's layout params on each bind, so the size follows the current
                // recycler width.
                cardView.setLayoutParams(new ViewGroup.LayoutParams(measuredWidth, (int) (measuredWidth * F)));
                cardView.setRadius(context2.getResources().getDimension(R.dimen.wallpaper_picker_entry_card_corner_radius));
                // Only the last card shows its title label.
                if (i == arrayList2.size() - 1) {
                    titleVisibility = 0;
                }
                wallpaperViewHolder.title.setVisibility(titleVisibility);
                // Cleared first so a recycled card does not keep an earlier thumbnail when this
                // position has none.
                wallpaperViewHolder.thumbnail.setImageDrawable(null);
                ArrayList arrayList3 = recommendSection.thumbnailItems;
                // Thumbnails are resource ids matched by position; positions past the end of
                // thumbnailItems keep the empty image.
                if (i < arrayList3.size()) {
                    wallpaperViewHolder.thumbnail.setImageResource(((Integer) arrayList3.get(i)).intValue());
                }
                // The listener gets this adapter, the holder and the bound position.
                wallpaperViewHolder.itemView.setOnClickListener(new WallpaperClickListener(this, wallpaperViewHolder, i));
                return;
        }
    }

    /**
     * Inflates each layout without attaching it to the parent, because RecyclerView adds the item
     * views itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        Object obj = this.owner;
        // The inflation context depends on the type: the calendar view's own context, the grid
        // holder's context, or the wallpaper section's activity.
        switch (this.viewType) {
            case 0:
                Context context = ((OSCalendarView) obj).getContext();
                // After inflation, the holder's view fields are looked up once here and then
                // reused on every bind.
                CalendarItemViewHolder calendarItemViewHolder = new CalendarItemViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_ios_calendar_schedule_item, viewGroup, false));
                calendarItemViewHolder.titleView = (TextView) calendarItemViewHolder.itemView.findViewById(R.id.schedule_title);
                calendarItemViewHolder.durationView = (TextView) calendarItemViewHolder.itemView.findViewById(R.id.schedule_duration);
                calendarItemViewHolder.colorView = (ImageView) calendarItemViewHolder.itemView.findViewById(R.id.schedule_color);
                return calendarItemViewHolder;
            case 1:
                // Only the icon view is looked up, because the favorites binding uses nothing
                // else.
                IconViewHolder iconViewHolder = new IconViewHolder(LayoutInflater.from(((ToolsGridHolder) obj).context).inflate(R.layout.favorites_item, viewGroup, false));
                iconViewHolder.icon = (ImageView) iconViewHolder.itemView.findViewById(R.id.iv);
                return iconViewHolder;
            default:
                // Both the preview image and the title label are looked up, because
                // onBindViewHolder changes both.
                WallpaperViewHolder wallpaperViewHolder = new WallpaperViewHolder(LayoutInflater.from(((RecommendSection) obj).activity).inflate(R.layout.wallpaper_internal_card, viewGroup, false));
                wallpaperViewHolder.thumbnail = (ImageView) wallpaperViewHolder.itemView.findViewById(R.id.wallpaper_preview_image);
                wallpaperViewHolder.title = (TextView) wallpaperViewHolder.itemView.findViewById(R.id.change_wallpaper);
                return wallpaperViewHolder;
        }
    }
}
