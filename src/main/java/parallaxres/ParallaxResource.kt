package parallaxres

/** A downloaded parallax wallpaper: its zip file and the folder name it unpacks under. */
class ParallaxResource(@JvmField val folderName: String, @JvmField val zipPath: String)
