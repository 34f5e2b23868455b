/*
 * A bottom sheet that edits a Background's rotation, offset and size through four sliders and
 * shows a sideways grid of preset shapes. Slider values are derived from the Background before one
 * shared listener is attached. The shape list is built from a fixed name list, and only names that
 * SdkUtils resolves are included. background must be assigned before the view is created, as
 * LayerEffectMenu does.
 */
package app.iconeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShapeEditBinding
import app.iconpack.MultiTypeAdapter
import app.resources.ShapeItem
import app.themes.TaskCallback
import app.util.SdkUtils
import com.galnerel.edit.studio.bean.Background

class ShapeBottomSheetFragment : BaseBottomSheetFragment() {
    lateinit var binding: ShapeEditBinding

    lateinit var background: Background

    /**
     * This list is filled in onCreateView from shapeNames.
     */
    val shapeItems = ArrayList<ShapeItem>()

    private val adapter = MultiTypeAdapter(this, 3)

    /**
     * The order here sets the order of the grid. Names that don't resolve to a shape are skipped.
     */
    private val shapeNames = arrayListOf(
        "circle",
        "squircle",
        "ios_roundsq",
        "teardrop",
        "hexagon",
        "amber",
        "stamp",
        "octagon",
        "lemon",
        "hive",
        "round_pentagon",
        "round_rectangle",
        "heart",
        "star",
        "shape1",
        "shape2",
        "shape3",
        "shape4",
        "shape5",
        "shape6",
        "shape7",
        "shape8",
        "shape9",
        "shape10",
        "shape11",
        "shape12",
        "shape13",
        "shape14",
        "shape15",
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ShapeEditBinding.inflate(inflater, container, false)

        val listener = TaskCallback(this@ShapeBottomSheetFragment, 10)

        // Rotation is shifted by 180, so -180 maps to 0 and 90 maps to 270.
        binding.angle.seekBar.seekBar.progress =
            background.rotation.toInt() + 180
        // Offsets are centred at 50 on a 0 to 100 slider, so dx from -0.5 to 0.5 covers the full
        // range. For example, dx 0.2 gives 70.
        binding.offsetX.seekBar.seekBar.progress =
            (50 + background.offset.dx * 100).toInt()
        binding.offsetX.seekBar.seekBar.max = 100
        binding.offsetY.seekBar.seekBar.progress =
            (50 + background.offset.dy * 100).toInt()
        binding.offsetY.seekBar.seekBar.max = 100
        // Size is scaled by 100, so 0.8 gives 80.
        binding.size.seekBar.seekBar.progress =
            (background.size * 100).toInt()

        binding.angle.listener = listener
        binding.size.listener = listener
        binding.offsetX.listener = listener
        binding.offsetY.listener = listener

        // A null result from getShapeItem leaves that name out, so the grid can hold fewer items
        // than shapeNames.
        shapeNames.forEach { name ->
            SdkUtils.getShapeItem(name)?.let {
                shapeItems.add(it)
            }
        }
        binding.rvShapes.adapter = adapter
        // Two rows laid out horizontally make the grid scroll sideways.
        binding.rvShapes.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)

        return binding.root
    }
}
