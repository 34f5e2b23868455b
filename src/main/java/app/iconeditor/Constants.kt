package app.iconeditor

/** Values shared by the studio's sheets. */
object Constants {
    /** Preset fills as (first, second) colour pairs; the first alone is the plain colour. */
    @JvmField
    val PRESET_COLOR_LIST: ArrayList<Pair<Int, Int>> = arrayListOf(
        Pair(0xFFFFFFFF.toInt(), 0xFFE0E0E0.toInt()),
        Pair(0xFF263238.toInt(), 0xFF607D8B.toInt()),
        Pair(0xFFF44336.toInt(), 0xFFFF9800.toInt()),
        Pair(0xFFE91E63.toInt(), 0xFF9C27B0.toInt()),
        Pair(0xFF3F51B5.toInt(), 0xFF03A9F4.toInt()),
        Pair(0xFF009688.toInt(), 0xFF8BC34A.toInt()),
        Pair(0xFFFFEB3B.toInt(), 0xFFFF5722.toInt())
    )
}
