package jalrovik

import android.view.ScaleGestureDetector
import com.galnerel.edit.studio.MainActivity

/** Pinch zoom of the editor's canvas, kept between half and three times its size. */
class ScaleListener(val activity: MainActivity) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val canvas = activity.binding.canvasView
        val scale = (canvas.scaleX * detector.scaleFactor).coerceIn(0.5f, 3f)
        canvas.scaleX = scale
        canvas.scaleY = scale
        return true
    }
}
