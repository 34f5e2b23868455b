/*
 * Supplies the rows for one of four lists, chosen once by viewType: RGB light presets, live
 * effects, picture effects or wallpaper thumbnails. Each mode inflates its own row layout, binds
 * the icon, label and check mark by comparing selected with the item's key, and stores the adapter
 * position as a tag on the clickable view so onClick can find the item again. A click updates
 * selected, rebinds the whole list with notifyDataSetChanged and passes the choice to listener,
 * whose type depends on the mode. In wallpaper mode selected holds a Context, which is used for
 * Glide loads and for starting the preview. With the int constructor, the caller must assign
 * items, and selected or listener where the mode uses them, before the list is shown.
 */
package app.parcel;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.midelor.ToolbarActivity;
import com.tortadex.LiveEffectItem;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.rgbLight.RGBLightItem;
import com.tortadex.rgbLight.RGBLightSettingActivity;
import com.tortadex.wallpaper.WallpaperItem;

import effect.LiveEffectListener;
import effect.LiveEffectViewHolder;
import effect.PictureEffectItem;
import effect.PictureEffectSelector;
import effect.PictureEffectViewHolder;
import imageload.ImageLoadListener;
import toplike.TopLikeViewHolder;
import rgblight.RgbLightSettingHost;
import transform.PreviewCornerTransform;
import imageoptions.RequestOptionsFactory;

import java.util.ArrayList;

/**
 * Shared adapter; {@link #viewType} selects the list: 0 RGB light presets,
 * 1 live effects, 2 picture effects, anything else wallpapers.
 */
public final class EffectListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Fixed at construction and read by every switch, so all rows of one adapter use one layout;
     * the per-item viewType argument of onCreateViewHolder is not consulted.
     */
    public final int viewType;
    /**
     * Cast per mode: RgbLightSettingHost for 0, LiveEffectListener for 1, PictureEffectSelector
     * for 2, ImageLoadListener otherwise; modes 0 to 2 check it for null before use.
     */
    public Object listener;
    /**
     * Element type follows the mode: RGBLightItem, LiveEffectItem, PictureEffectItem or
     * WallpaperItem; the position tags set during binding index into this list.
     */
    public ArrayList items;
    // Selected key for the effect lists, the Context for the wallpaper list
    public Object selected;

    /**
     * Builds the live-effect list (mode 1), with effect as the key that starts out checked.
     */
    public EffectListAdapter(ToolbarActivity activity, ArrayList items, String effect) {
        super();
        this.viewType = 1;
        selected = effect;
        this.items = items;
    }

    /**
     * Builds the picture-effect list (mode 2), with code as the key that starts out checked.
     */
    public EffectListAdapter(String code, ArrayList items) {
        super();
        this.viewType = 2;
        this.items = items;
        selected = code;
    }

    /**
     * Used for mode 0 and the wallpaper list; items, selected and listener stay null until the
     * caller sets them.
     */
    public EffectListAdapter(int type) {
        super();
        this.viewType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (this.viewType) {
            case 0:
                // With a null root, the layout_ attributes on the row's root view are not applied
                // from the parent.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.libe_marquee_prest_item, null);
                ThumbnailViewHolder holder = new ThumbnailViewHolder(view);
                holder.selectIcon = view.findViewById(R.id.iv_select);
                holder.itemIcon = view.findViewById(R.id.iv_item);
                holder.itemContainer = view.findViewById(R.id.item);
                holder.itemLabel = view.findViewById(R.id.tv_item);
                // Only the container receives clicks, which is why onClick checks for R.id.item.
                holder.itemContainer.setOnClickListener(this);
                return holder;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.libe_live_particle_item_vertical, parent, false);
                LiveEffectViewHolder holder1 = new LiveEffectViewHolder(view);
                holder1.itemIcon = view.findViewById(R.id.iv_item);
                holder1.selectIcon = view.findViewById(R.id.iv_select);
                holder1.itemLabel = view.findViewById(R.id.tv_item);
                holder1.itemContainer = view.findViewById(R.id.fl_item);
                holder1.itemContainer.setOnClickListener(this);
                return holder1;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.libe_picture_effect_adapter_item, parent, false);
                PictureEffectViewHolder holder2 = new PictureEffectViewHolder(view);
                holder2.itemIcon = view.findViewById(R.id.iv_item);
                holder2.selectIcon = view.findViewById(R.id.iv_select);
                holder2.itemLabel = view.findViewById(R.id.tv_item);
                holder2.itemContainer = view.findViewById(R.id.fl_item);
                holder2.customLabel = view.findViewById(R.id.text_custom);
                holder2.itemContainer.setOnClickListener(this);
                return holder2;
            default:
                // No click listener here; onBindViewHolder attaches it to itemView on each bind.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_like_item, null);
                TopLikeViewHolder holder3 = new TopLikeViewHolder(view);
                holder3.previewImage = view.findViewById(R.id.image_preview);
                ViewGroup.LayoutParams params = holder3.previewImage.getLayoutParams();
                DisplayMetrics metrics = view.getResources().getDisplayMetrics();
                // Row image height is the shorter screen side divided by 4.5, e.g. 1080 by 2340
                // pixels gives 1080 / 4.5 = 240 px.
                params.height = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / 4.5f);
                return holder3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                ThumbnailViewHolder thumbnailHolder = (ThumbnailViewHolder) holder;
                // onClick reads this position back to look up the preset.
                thumbnailHolder.itemContainer.setTag(position);
                thumbnailHolder.itemIcon.setImageResource(((RGBLightItem) items.get(position)).iconRes);
                thumbnailHolder.itemLabel.setText(((RGBLightItem) items.get(position)).nameRes);
                // TextUtils.equals treats two nulls as equal, so a null selected also checks an
                // item whose key is null.
                if (TextUtils.equals((String) selected, ((RGBLightItem) items.get(position)).key)) {
                    thumbnailHolder.selectIcon.setVisibility(View.VISIBLE);
                    return;
                } else {
                    thumbnailHolder.selectIcon.setVisibility(View.GONE);
                    return;
                }
            case 1:
                LiveEffectViewHolder liveEffectViewHolder = (LiveEffectViewHolder) holder;
                liveEffectViewHolder.itemIcon.setImageResource(((LiveEffectItem) items.get(position)).iconRes);
                liveEffectViewHolder.itemLabel.setText(((LiveEffectItem) items.get(position)).nameRes);
                if (TextUtils.equals((String) selected, ((LiveEffectItem) items.get(position)).getKey())) {
                    liveEffectViewHolder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    liveEffectViewHolder.selectIcon.setVisibility(View.GONE);
                }
                liveEffectViewHolder.itemContainer.setTag(position);
                return;
            case 2:
                PictureEffectViewHolder pictureEffectViewHolder = (PictureEffectViewHolder) holder;
                PictureEffectItem item2 = (PictureEffectItem) items.get(position);
                pictureEffectViewHolder.itemIcon.setImageResource(item2.iconRes);
                pictureEffectViewHolder.itemLabel.setText(item2.nameRes);
                if (TextUtils.equals((String) selected, item2.key)) {
                    pictureEffectViewHolder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    pictureEffectViewHolder.selectIcon.setVisibility(View.GONE);
                }
                // Custom items also show customLabel with their customText; other items hide it so
                // a recycled row does not keep an old label.
                if (item2.custom) {
                    pictureEffectViewHolder.customLabel.setVisibility(View.VISIBLE);
                    pictureEffectViewHolder.customLabel.setText(item2.customText);
                } else {
                    pictureEffectViewHolder.customLabel.setVisibility(View.GONE);
                }
                pictureEffectViewHolder.itemContainer.setTag(position);
                return;
            default:
                // The tag and the listener go on the whole row, so the default case in onClick
                // reads the tag from itemView.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(this);
                // Only a TopLikeViewHolder gets a thumbnail loaded; any other holder keeps only
                // the tag and the click listener.
                if (holder instanceof TopLikeViewHolder) {
                    TopLikeViewHolder topLikeViewHolder = (TopLikeViewHolder) holder;
                    WallpaperItem item = (WallpaperItem) items.get(position);
                    // Glide loads the thumbnail as a drawable with the shared request options and
                    // the corner transform, and reports to listener, cast as an ImageLoadListener.
                    com.bumptech.glide.Glide.with((Context) selected).asDrawable().load(item.thumbnail).apply(RequestOptionsFactory.create())
                            .transform(new PreviewCornerTransform(topLikeViewHolder.previewImage.getContext(), 0)).listener((ImageLoadListener) listener).into(topLikeViewHolder.previewImage);
                    return;
                }
        }
    }

    @Override
    public void onClick(View view) {
        switch (this.viewType) {
            case 0: {
                if (view.getId() != R.id.item) {
                    return;
                }
                // The position comes from the tag set in onBindViewHolder.
                int position = (int) view.getTag();
                // selected changes before the refresh, so the rebind moves the check mark to the
                // tapped preset.
                selected = ((RGBLightItem) items.get(position)).key;
                notifyDataSetChanged();
                RgbLightSettingHost host = (RgbLightSettingHost) listener;
                // Without a host only the check mark moves; the activity's settings stay as they
                // were.
                if (host != null) {
                    RGBLightSettingActivity activity = (RGBLightSettingActivity) host.owner;
                    // The item is read from the activity's own list at the same position, so that
                    // list has to match this adapter's items in order.
                    RGBLightItem item = (RGBLightItem) activity.items.get(position);
                    activity.selectedKey = item.key;
                    activity.style = item.style;
                    activity.color = item.color;
                    activity.width = item.width;
                    activity.duration = item.duration;
                    activity.updateViews();
                    activity.previewView.getRenderer().setStyle(activity.style);
                    // Shorter durations give a higher speed; anything above 9000 shows the middle position
                    activity.speedBar.setProgress(activity.duration == 0 ? 0 : activity.duration <= 9000 ? 100 - (activity.duration / 100) : 50);
                    // The preset width is used directly as the bar progress.
                    activity.widthBar.setProgress(activity.width);
                    activity.previewView.getRenderer().setWidthAndColor(item.width, activity.color);
                    ColorAdapter adapter = activity.colorAdapter;
                    // This keeps the border-type list's check mark on the activity's border type.
                    adapter.selectedColor = activity.borderType;
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 1: {
                if (view.getId() != R.id.fl_item) {
                    return;
                }
                int position = (int) view.getTag();
                LiveEffectItem item = (LiveEffectItem) items.get(position);
                // Tapping the effect that is already checked does nothing and fires no callback.
                if (!TextUtils.equals(item.getKey(), (String) selected)) {
                    selected = item.getKey();
                    notifyDataSetChanged();
                    // This local variable hides the field of the same name for the rest of the
                    // block.
                    LiveEffectListener listener = (LiveEffectListener) this.listener;
                    if (listener != null) {
                        listener.onEffectSelected(item);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                if (view.getId() != R.id.fl_item) {
                    return;
                }
                int position = (int) view.getTag();
                String selectedId = ((PictureEffectItem) items.get(position)).key;
                PictureEffectSelector selector = (PictureEffectSelector) listener;
                // The check mark moves only when a selector exists and its select call returns
                // true; a null selector or a false result leaves the list unchanged.
                if (selector == null || !selector.select(selectedId)) ;
                else {
                    selected = selectedId;
                    notifyDataSetChanged();
                }
                return;
            }
            default: {
                Object tag = view.getTag();
                // Views without an Integer tag are ignored, because the position is needed to find
                // the item.
                if (tag instanceof Integer) {
                    int position = (int) tag;
                    WallpaperItem item = (WallpaperItem) items.get(position);
                    // Item types 0 to 6 open the preview with the Context held in selected; any
                    // other type shows a long toast instead.
                    if (item.type == 0 || item.type == 1 || item.type == 4 || item.type == 2 || item.type == 3 || item.type == 5 || item.type == 6) {
                        PreviewActivity.start((Context) selected, item);
                    } else {
                        Toast.makeText((Context) selected, "Please download the latest version", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Every mode returns items.size(), so items must be set before the RecyclerView asks for
        // the count.
        switch (this.viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }
}
