package themestore

import android.content.Context
import android.util.AttributeSet
import com.welrovan.theme.store.TabView

/** The theme store's tab page; type tells which store it belongs to (1: themes). */
class ThemeTabView(context: Context?, val type: Int) : TabView(context, null as AttributeSet?)
