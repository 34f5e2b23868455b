/*
 * Callable that returns the WallpaperColorState it was built with, unchanged, on every call.
 */
package app.wallpaper.picker;

import java.util.concurrent.Callable;

public final class ColorProvider implements Callable {
	public final WallpaperColorState colorState;

	public ColorProvider(WallpaperColorState colorState) {
		this.colorState = colorState;
	}

	@Override
	public Object call() {
		return colorState;
	}
}
