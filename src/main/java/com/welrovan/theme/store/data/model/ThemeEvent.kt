package com.welrovan.theme.store.data.model

import model.ThemeInfo

/** Events of the theme store. */
sealed class ThemeEvent {
    data class Downloaded(val themeInfo: ThemeInfo) : ThemeEvent()
}
