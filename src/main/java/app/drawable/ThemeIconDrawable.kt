package app.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/** An app icon that an icon pack already themes: draws the pack's drawable. */
class ThemeIconDrawable(drawable: Drawable) : DrawableWrapper(drawable)
