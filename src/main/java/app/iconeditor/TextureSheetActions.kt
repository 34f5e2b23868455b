package app.iconeditor

import android.util.Log
import android.view.View
import android.widget.ImageView
import app.dispatch2.ClickDispatcher
import app.listeners2.ScreenClickListener
import com.galnerel.edit.studio.MainActivity

/** Reports one changed texture field (key, value) and has the open editor redraw. */
fun TextureConfigFragment.dispatchChanges(value: Any?, key: String) {
    Log.d("TextureConfigFragment", "$key = $value")
    MainActivity.notifyConfigChanged(requireContext())
}

/** Opens the colour picker on the texture fill (the dispatcher's texture case). */
fun TextureConfigFragment.showColorPickerDialog(view: ImageView) {
    ClickDispatcher(this, 12).onClick(view)
}

/** Opens the image import dialog for textures (the dispatcher's texture case). */
fun TextureConfigFragment.changeScreenFragment(view: View) {
    ScreenClickListener(this, 12).onClick(view)
}
