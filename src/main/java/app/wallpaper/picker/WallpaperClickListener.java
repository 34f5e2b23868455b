/*
 * Handles a tap on a recommended-wallpaper entry through the adapter's owning RecommendSection.
 * The tapped entry's live position is checked against the section's wallpaperUris. The trailing
 * entry opens the wallpaper store, either by showing an existing bottom sheet fragment or by
 * starting a store activity, selected by a boolean resource. Any other entry becomes the selected
 * wallpaper and is previewed. The adapter's owner must be a RecommendSection and its activity an
 * AppCompatActivity, or the casts throw.
 */
package app.wallpaper.picker;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.SidebarCardAdapter;

public final class WallpaperClickListener implements View.OnClickListener {

	public final SidebarCardAdapter adapter;
	public final WallpaperViewHolder holder;
	public final int position;

	public WallpaperClickListener(SidebarCardAdapter adapter, WallpaperViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The last-entry test and the lookup below both use the live position.
		int adapterPosition = holder.getBindingAdapterPosition();
		// A negative position means the holder is no longer bound, so the tap is ignored.
		if (adapterPosition < 0) {
			return;
		}
		SidebarCardAdapter sidebarCardAdapter = this.adapter;
		int size = ((RecommendSection) sidebarCardAdapter.owner).wallpaperUris.size();
		RecommendSection wallpaperSectionController = (RecommendSection) sidebarCardAdapter.owner;

		// With 3 built-in URLs the list holds 4 entries, so position 3, the null entry, opens the
		// store.
		if (adapterPosition == size - 1) {
			if (wallpaperSectionController.context.getResources().getBoolean(R.bool.wallpaper_recommend_section_bottom_show)) {
				FragmentManager fragmentManager = ((AppCompatActivity) wallpaperSectionController.activity).getSupportFragmentManager();
				String tag = "WallpaperRecommendBottomSheetFragment";
				Fragment fragment = fragmentManager.findFragmentByTag(tag);
				// If no fragment with this tag was added earlier, the tap does nothing.
				if (fragment != null) {
					androidx.fragment.app.FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
					beginTransaction.show(fragment);
					// Allows the commit even after the activity has saved its state, though the
					// change may then be lost on restore.
					beginTransaction.commitAllowingStateLoss();
				}
			} else {
				try {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(wallpaperSectionController.context.getPackageName(), "com.welrovan.lib.theme.KKStoreTabHostActivity"));
					intent.setFlags(268435456);
					intent.setPackage(wallpaperSectionController.context.getPackageName());
					intent.putExtra("EXTRA_TAB_STRING", "WALLPAPER");
					wallpaperSectionController.activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Relies on adapter positions matching wallpaperUris indexes.
			Uri uri = (Uri) wallpaperSectionController.wallpaperUris.get(adapterPosition);
			wallpaperSectionController.selectedWallpaper = new NetworkWallpaperInfo(uri);
			wallpaperSectionController.showPreview(wallpaperSectionController.selectedWallpaper);
		}
	}
}
