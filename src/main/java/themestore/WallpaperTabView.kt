package themestore

import android.content.Context
import android.util.AttributeSet
import com.welrovan.theme.store.TabView

/** The wallpaper store's tab page. */
class WallpaperTabView(context: Context?) : TabView(context, null as AttributeSet?)
