package com.android.wallpaper.util

import com.android.customization.model.shadow.IconShadowOption
import com.android.customization.model.stroke.IconStrokeOption

/** Data of one icon colour option: its type and its stroke and shadow settings. */
class IconColorOptionBean(
    @JvmField val type: Int,
    @JvmField val strokeInfo: IconStrokeOption = IconStrokeOption(),
    @JvmField val shadowInfo: IconShadowOption = IconShadowOption(),
)
