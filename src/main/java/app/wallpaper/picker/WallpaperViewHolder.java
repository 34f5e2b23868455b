/*
 * RecyclerView holder for one wallpaper entry; its thumbnail and title views are not set here and
 * stay null until assigned.
 */
package app.wallpaper.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
	public ImageView thumbnail;
	public TextView title;

	public WallpaperViewHolder(View view) {
		super(view);
	}
}
