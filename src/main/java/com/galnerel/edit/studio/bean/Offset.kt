package com.galnerel.edit.studio.bean

/** A shift as a fraction of the icon size (dx 0.25 moves a quarter of the width to the right). */
class Offset(var dx: Float = 0f, var dy: Float = 0f)
