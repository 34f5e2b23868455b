/*
 * Controls the picker section that shows recommended wallpapers in a horizontal list.
 * createSectionView inflates the view, fills wallpaperUris from the built-in URLs plus one
 * trailing null entry, and hands the data to a SidebarCardAdapter owned by this section.
 * WallpaperClickListener then reads wallpaperUris by adapter position and either opens the store
 * for the last entry or calls showPreview. showPreview shows a spinner on the shared
 * AppBarOffsetListener's container and loads the chosen image into the preview holder.
 */
package app.wallpaper.picker;

import com.lib.request.ServerUrls;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.SidebarCardAdapter;

import java.util.ArrayList;

import app.liveeffect.util.LiveEffectUtils;
import asset.ContentUriAsset;
import preview.ColorSpace;
import preview.PreviewViewHolder;

/**
 * Section showing the recommended wallpapers.
 */
public final class RecommendSection
		implements SectionController {
	public final Context context; // Application context
	public final LifecycleOwner lifecycleOwner;
	public final PickerViewModel viewModel;
	public final FragmentActivity activity;
	public WallpaperRecommendSectionView sectionView; // The entire section View
	public final WallpaperOptionsViewModel callbacks;
	public RecyclerView recyclerView; // Recycler view that holds the wallpaper thumbnails
	public SidebarCardAdapter adapter;
	/**
	 * Shared by all instances and filled once when the class loads; URLs and thumbnails are kept
	 * in matching order.
	 */
	public static final ArrayList defaultUrls = new ArrayList<String>();
	public static final ArrayList defaultThumbnails = new ArrayList<Integer>();
	public static final ArrayList placeholders = new ArrayList<>();
	/**
	 * Filled per instance by createSectionView; wallpaperUris ends with one more entry than the
	 * built-in URLs because of the trailing null.
	 */
	public final ArrayList thumbnailItems = new ArrayList<>();
	public final ArrayList wallpaperUris = new ArrayList<Uri>();
	/**
	 * Set by WallpaperClickListener just before it calls showPreview.
	 */
	public NetworkWallpaperInfo selectedWallpaper;
	/**
	 * showPreview does nothing while this is null.
	 */
	public PreviewViewHolder preview;
	public final AppBarOffsetListener listener;

	static {
		defaultUrls.add(ServerUrls.host("images.example") + "built-in-wp/super13/1.jpg");
		defaultUrls.add(ServerUrls.host("images.example") + "built-in-wp/super13/2.jpg");
		defaultUrls.add(ServerUrls.host("images.example") + "built-in-wp/super13/3.jpg");

		defaultThumbnails.add(R.drawable.wallpaper_internal_thumbnail_1);
		defaultThumbnails.add(R.drawable.wallpaper_internal_thumbnail_2);
		defaultThumbnails.add(R.drawable.wallpaper_internal_thumbnail_3);
	}

	public RecommendSection(
			FragmentActivity activity,
			LifecycleOwner lifecycleOwner,
			PickerViewModel viewModel,
			WallpaperOptionsViewModel callbacks,
			AppBarOffsetListener listener) {
		this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
		this.viewModel = viewModel;
		this.callbacks = callbacks;
		// Resource and asset lookups use the application context, while the activity is kept for
		// starting activities and loading images.
		this.context = activity.getApplicationContext();
		this.listener = listener;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public SectionView createSectionView(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		sectionView = (WallpaperRecommendSectionView) layoutInflater.inflate(R.layout.wallpaper_recommend_section_view, null);
		recyclerView = sectionView.findViewById(R.id.internal_wallpaper_rv);
		adapter = new SidebarCardAdapter(this, 2);
		recyclerView.setAdapter(adapter);

		// Entries are appended without clearing the lists first, so each call adds another set;
		// with 3 URLs, one call leaves wallpaperUris with 4 entries.
		if (LiveEffectUtils.isCollectionNotEmpty(defaultUrls)) {
			for (int i = 0; i < defaultUrls.size(); i++) {
				wallpaperUris.add(Uri.parse((String) defaultUrls.get(i)));
			}
			thumbnailItems.addAll(defaultThumbnails);
		}

		// Trailing entry that opens the wallpaper store
		wallpaperUris.add(null);
		// Orientation 0 is horizontal, not reversed.
		recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
		recyclerView.addItemDecoration(new EntrySpacingDecoration(this));

		if (adapter != null) {
			// The adapter was attached before the lists were filled, so it must be told the data
			// changed.
			adapter.notifyDataSetChanged();
		}

		return sectionView;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void release() {
	}

	public void showPreview(NetworkWallpaperInfo wallpaperInfo) {
		PreviewViewHolder viewHolder = preview;
		if (viewHolder == null) {
			return;
		}

		var fullResImageView = viewHolder.fullResImageView;

		// The asset must be a ContentUriAsset or the cast throws; it is fetched before the image
		// view check below.
		ContentUriAsset asset = (ContentUriAsset) wallpaperInfo.getAsset(this.context);
		if (fullResImageView == null) {
			return;
		}

		View view = listener.previewContainer;
		if (view != null) {
			// The spinner lives in the shared listener's preview container and is shown before the
			// load starts.
			ContentLoadingProgressBar progressBar = view.findViewById(R.id.wallpaper_preview_spinner);
			if (progressBar != null) {
				progressBar.show();
			}
		}

		// Loads into the full-size view with the theme's colorSecondary as resolved by ColorSpace,
		// passing a callback built from this section, the wallpaper and the image view.
		asset.loadInto(
				this.activity,
				fullResImageView,
				ColorSpace.resolveColorAttr(this.activity, android.R.attr.colorSecondary),
				new com.google.android.datatransport.runtime.scheduling.jobscheduling.i(this, wallpaperInfo, fullResImageView));
	}
}
