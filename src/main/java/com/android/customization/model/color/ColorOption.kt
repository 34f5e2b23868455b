package com.android.customization.model.color

import customization.CustomizationOption

/**
 * A colour option of the icon colour section; its subclasses (none, preset, custom) say how it
 * shows and when it is in use.
 */
abstract class ColorOption : CustomizationOption<ColorOption>
