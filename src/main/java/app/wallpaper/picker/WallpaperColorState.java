/*
 * Pairs a color index with an optional WallpaperColorWrap; the no-argument form uses index 0 and
 * leaves the wrap null.
 */
package app.wallpaper.picker;

import com.android.wallpaper.util.WallpaperColorWrap;

public final class WallpaperColorState {
	public final Integer colorIndex;
	public WallpaperColorWrap colorWrap;

	public WallpaperColorState() {
		this.colorIndex = 0;
	}

	public WallpaperColorState(WallpaperColorWrap wrap, Integer index) {
		this.colorWrap = wrap;
		this.colorIndex = index;
	}
}
