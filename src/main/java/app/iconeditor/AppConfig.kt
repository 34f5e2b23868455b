package app.iconeditor

/** Names of the config fields a sheet reports as changed (dispatchChanges). */
object AppConfig {
    const val KEY_enabled = "enabled"
    const val KEY_fill = "fill"
    const val KEY_scale = "scale"
    const val KEY_rotation = "rotation"
    const val KEY_randomRotation = "randomRotation"
    const val KEY_target = "target"
    const val KEY_glossy = "glossy"
    const val KEY_fillColor = "fillColor"
}
