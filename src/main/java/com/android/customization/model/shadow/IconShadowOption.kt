package com.android.customization.model.shadow

/** An icon option's shadow settings, stored as Gson JSON. */
class IconShadowOption
