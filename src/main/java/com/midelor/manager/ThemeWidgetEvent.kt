package com.midelor.manager

/** An event about the theme of the home-screen widgets, observed by the widget views. */
open class ThemeWidgetEvent
