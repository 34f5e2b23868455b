/*
 * Shows the decoration list as thumbnails, followed by one add-button cell, and tracks which
 * decoration is selected. A thumbnail comes from the icon pack drawable with the decoration's
 * name, or else from a file under icon_studio/decoration in the external files directory. Disabled
 * decorations are drawn in grey. Tapping a thumbnail clears the marks on the other visible cells
 * and selects it. It also replaces the fragment's choice list with an ImageItemAdapter that edits
 * that decoration through DecorationNameListener. The add cell calls onAdd, and the remove button
 * goes through ItemClickListener with code 3.
 */
package app.iconeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LibDecorationDisplayItemBinding
import app.graphics.MathUtils
import app.itemclicks.ItemClickListener
import com.galnerel.edit.studio.bean.Decoration
import com.welrovan.plauncher.R
import java.io.File

class DecorationAdapter(
    val fragment: DecorationConfigFragment,
    private val context: Context,
    val decorations: ArrayList<Decoration>,
    private val onAdd: DecorationAddListener,
    val onRemove: DecorationRemoveAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the selected cell. It starts at 0, so the first cell binds as selected.
     * If the list is empty, that first cell is the add cell, which hides its indicator.
     */
    var selectedPosition = 0

    // one extra slot for the add button
    override fun getItemCount(): Int {
        return decorations.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val b: LibDecorationDisplayItemBinding =
            LibDecorationDisplayItemBinding.inflate(from, parent, false)
        return DecorationViewHolder(b)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder_: RecyclerView.ViewHolder, i: Int) {
        val holder = holder_ as DecorationViewHolder
        val binding = holder.binding
        if (i < decorations.size) {
            val decoration = decorations[i]
            var decorationBitmap: Bitmap? = null

            // iconPackManager is force-unwrapped, so the fragment must have it set before any row
            // binds.
            val drawable = fragment.iconPackManager!!.loadDrawable(
                context.resources,
                context.packageName,
                decoration.name,
                null
            )
            if (drawable != null) decorationBitmap =
                MathUtils.drawableToBitmap(drawable)
            // The file fallback runs when the pack has no drawable or it gave no bitmap. If the
            // file is missing, the image stays null.
            if (decorationBitmap == null) {
                val imageFile = File(
                    context.getExternalFilesDir(null)?.absolutePath +
                            "/icon_studio/decoration/" + decoration.name
                )
                if (imageFile.exists())
                    decorationBitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
            }
            binding.decorationImage.setImageBitmap(decorationBitmap)
            if (decoration.enabled) binding.decorationImage.clearColorFilter()
            else {
                // Saturation 0 renders the thumbnail in greyscale for disabled decorations.
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                binding.decorationImage.colorFilter = ColorMatrixColorFilter(matrix)
            }
        }
        binding.selectedIndicator.visibility = if (i == selectedPosition) View.VISIBLE else View.GONE
        binding.removeButton.visibility = if (i == selectedPosition) View.VISIBLE else View.GONE
        // The position equal to decorations.size is the add cell. It hides the image, remove
        // button and indicator even when selectedPosition points at it.
        if (i == decorations.size) {
            binding.addButton.visibility = View.VISIBLE
            binding.decorationImage.visibility = View.GONE
            binding.removeButton.visibility = View.GONE
            binding.selectedIndicator.visibility = View.GONE
        } else {
            binding.addButton.visibility = View.GONE
            binding.decorationImage.visibility = View.VISIBLE
        }
        binding.decorationImage.setOnClickListener {
            // Only attached children are walked. Off-screen holders pick up the selection from
            // selectedPosition when they are bound again.
            for (other in fragment.binding.decorationRv.children.map { fragment.binding.decorationRv.getChildViewHolder(it) as DecorationViewHolder }) {
                other.binding.removeButton.visibility = View.GONE
                if (other != holder) other.binding.selectedIndicator.visibility = View.GONE
            }
            // Tapping an already selected cell only hides its indicator; selectedPosition keeps
            // its old value.
            if (holder.binding.selectedIndicator.visibility == View.VISIBLE) holder.binding.selectedIndicator.visibility = View.GONE
            else {
                holder.binding.removeButton.visibility = View.VISIBLE
                holder.binding.selectedIndicator.visibility = View.VISIBLE
                selectedPosition = holder.bindingAdapterPosition
                // fragment.decoration is set to the tapped item before the listener is built, so a
                // name picked from the choice list applies to that decoration.
                fragment.binding.decorationChoiceRv.adapter =
                    ImageItemAdapter(this@DecorationAdapter.fragment,
                        DecorationNameListener(fragment.apply { decoration = decorations[selectedPosition] })
                    )
            }
        }
        // i is captured at bind time, so both handlers use the position from the most recent bind.
        binding.addButton.setOnClickListener { onAdd(i) }
        binding.removeButton.setOnClickListener(ItemClickListener(i, 3, this))
    }
}
