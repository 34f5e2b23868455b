/*
 * Lists images to pick from for the texture or decoration editor; the constructor used sets the
 * mode. Mode 1 serves TextureConfigFragment with a ResultHandler, and mode 0 serves
 * DecorationConfigFragment with a DecorationNameListener. Each OptionsItem name is first looked up
 * as a drawable resource in the app package. If none exists, it is read as a file under
 * icon_studio/texture or icon_studio/decoration in the external files directory. Tapping an image
 * passes its OptionsItem to the handler. Items arrive through ListAdapter submission and are
 * compared by a TextureDiffCallback built with the mode.
 */
package app.iconeditor

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jalrovik.ui.ResultHandler
import com.welrovan.plauncher.R
import java.io.File
import java.util.Objects

class ImageItemAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    private var owner: BaseBottomSheetFragment
    /**
     * Called with the tapped OptionsItem; its return value is ignored.
     */
    private var onItemClick: (OptionsItem) -> Any?
    private var mode: Int

    internal constructor(
        owner: TextureConfigFragment,
        onItemClick: ResultHandler
    ) : super(TextureDiffCallback(1)) {
        mode = 1
        this.owner = owner
        this.onItemClick = onItemClick
    }

    constructor(owner: DecorationConfigFragment, onItemClick: DecorationNameListener) : super(
        TextureDiffCallback(
            0
        )
    ) {
        mode = 0
        this.owner = owner
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both modes inflate the same item layout, whose root must be an ImageView; only the
        // holder type differs.
        when (mode) {
            0 -> {
                val squareImageView = LayoutInflater.from((owner as DecorationConfigFragment)
                        .context)
                        .inflate(R.layout.lib_texture_config_bottom_item, parent, false)
                        as ImageView
                return DecorationImageHolder(squareImageView)
            }
            else -> {

                val squareImageView = LayoutInflater.from((owner as TextureConfigFragment).context)
                    .inflate(R.layout.lib_texture_config_bottom_item, parent, false) as ImageView
                return TextureImageHolder(squareImageView)
            }
        }
    }

    override fun onBindViewHolder(holder_: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val holder = holder_ as DecorationImageHolder
                // Items are stored as Any, so any submitted item that is not an OptionsItem fails
                // this cast.
                val item = getItem(position) as OptionsItem
                val textureConfigFragment = owner as DecorationConfigFragment
                val resId = Objects.requireNonNull<android.content.Context>(textureConfigFragment.context).resources.getIdentifier(
                    item.name, "drawable",
                    textureConfigFragment.requireContext().packageName
                )
                val imageView = holder.image
                // getIdentifier returns 0 when no drawable has that name, which sends the lookup
                // to the file fallback.
                if (resId != 0) {
                    imageView.setImageResource(resId)
                } else {
                    // Decoration files live under icon_studio/decoration in the app's external
                    // files directory. A missing file clears the image.
                    val imageFile = File(
                        textureConfigFragment.requireContext().getExternalFilesDir(null)?.absolutePath +
                                "/icon_studio/decoration/" + item.name
                    )
                    if (imageFile.exists()) {

                        // decodeFile returns null for a file it cannot decode, which also leaves
                        // the view blank.
                        imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.absolutePath))
                    } else {
                        imageView.setImageDrawable(null)
                    }
                }
                imageView.setOnClickListener { onItemClick.invoke(item) }
            }

            else -> {

                val holder = holder_ as TextureImageHolder
                val item = getItem(position) as OptionsItem
                val textureConfigFragment = owner as TextureConfigFragment
                val resId = Objects.requireNonNull<android.content.Context>(textureConfigFragment.context).resources.getIdentifier(
                    item.name, "drawable",
                    textureConfigFragment.requireContext().packageName
                )
                val imageView = holder.image
                if (resId != 0) {
                    imageView.setImageResource(resId)
                    // -0x1 is 0xFFFFFFFF, opaque white, which tints built-in textures. The file
                    // branch clears the tint because holders are reused between items.
                    imageView.setColorFilter(-0x1)
                } else {
                    imageView.clearColorFilter()
                    val imageFile = File(
                        textureConfigFragment.requireContext().getExternalFilesDir(null)?.absolutePath +
                                "/icon_studio/texture/" + item.name
                    )
                    if (imageFile.exists()) {

                        imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.absolutePath))
                    } else {
                        imageView.setImageDrawable(null)
                    }
                }
                imageView.setOnClickListener { onItemClick.invoke(item) }
            }
        }
    }
}
