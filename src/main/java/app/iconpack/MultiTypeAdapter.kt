/*
 * A single RecyclerView adapter whose constructor value `viewType` picks one of six list modes:
 * paged icon-pack sections, video clip thumbnails, a checkable app list, shape previews, icon-edit
 * tiles, or chosen-image previews. `source` holds the backing data, and every callback casts it to
 * the host type of the active mode, so the two constructor values must agree or the cast throws.
 * onCreateViewHolder inflates and wires the holder for the mode. onBindViewHolder then fills it
 * from `source` by position and attaches click listeners that carry the adapter or source, the
 * position and a small code back to the host.
 */
package app.iconpack

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import applist.AppListItemBinding
import appselect.AppListViewHolder
import appselect.OnClickAction
import app.listeners2.ImageItemViewHolder
import app.parcel.ColorSwatchHolder
import com.android.customization.model.color.PageGridLayoutManager
import com.android.customization.model.color.PageGridSnapHelper
import com.bumptech.glide.Glide
import com.gallery.imageselector.CropBitmapItem
import com.gallery.imageselector.ImageSelectorActivity
import com.galnerel.edit.studio.views.PathView
import com.welrovan.plauncher.R
import com.welrovan.select.activities.ChoseAppsActivity
import com.midelor.compat.ComponentKey
import com.videoclip.ClipContainer
import androidx.databinding.DataBindingUtil
import iconeditbinding.IconEditItemBinding
import app.iconeditor.IconEditItem
import app.iconeditor.IconEditViewHolder
import app.iconeditor.IconGridFragment
import app.iconeditor.ShapeBottomSheetFragment
import app.iconeditor.ShapeViewHolder
import app.options.OptionSectionController
import imagecache.GlideRequestOptions
import imagepreview.ImagePreviewClickListener
import imagepreview.ImagePreviewViewHolder
import app.itemclicks.ItemClickListener
import app.launcher.UserHandleCompat
import java.io.FileInputStream

/**
 * Every callback switches on the mode fixed here, not on a per-position view type, so one adapter
 * instance shows one kind of row; any mode outside 0–4 uses the image-selector branch.
 */
class MultiTypeAdapter(val source: Any, val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each mode counts the list its host exposes; only mode 2 treats a null list as empty and
     * yields zero rows.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (source as IconPackSectionController).items.size
            1 -> (source as ClipContainer).thumbnailPaths.size
            2 -> (source as ChoseAppsActivity).appInfos?.size ?: 0
            3 -> (source as ShapeBottomSheetFragment).shapeItems.size
            4 -> (source as IconGridFragment).items.size
            else -> (source as ImageSelectorActivity).chosenImages.size
        }
    }

    /**
     * Mode 2 uses the position as the item id; the other modes return RecyclerView's default,
     * which is no id.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            2 -> {
                return position.toLong()
            }

            else -> {
                super.getItemId(position)
            }
        }
    }

    /**
     * Mode 0 reports its layout resource id as the view type and the other modes report the
     * default 0; onCreateViewHolder does not read this value and picks its layout from the mode
     * instead.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            0 -> R.layout.icon_pack_pages_view
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as PagedIconPackViewHolder
                val parent = source as IconPackSectionController
                val pack = parent.items[position]
                // The pack's option list comes from itemMap keyed by the pack; with no entry, the
                // holder is left exactly as a previous bind set it.
                val items = parent.itemMap[pack] as List<*>?
                if (items != null) {
                    val pageContainer = holder.pageContainer
                    // A new OptionSectionController is built for the page container on every bind,
                    // so state from a recycled row's controller does not carry over.
                    val packAdapter = OptionSectionController(pageContainer, items)
                    packAdapter.initOptions(parent.iconPackManager)
                    val selectedOption = parent.selectedOption
                    if (selectedOption != null) {
                        // The current selection is passed in as pending items, and the
                        // controller's adapter is refreshed so the new controller draws it at
                        // once.
                        packAdapter.pendingItems = arrayListOf(selectedOption)
                        packAdapter.adapter.notifyDataSetChanged()
                    }
                    packAdapter.selectedKeys.add(PageScrollListener(parent, packAdapter))
                    // The page-count arithmetic below divides by 2 * 4, the same figures passed
                    // here.
                    val layoutManager = PageGridLayoutManager(2, 4, 1)
                    pageContainer.layoutManager = layoutManager
                    // attachToRecyclerView throws when the view already has a fling listener, so a
                    // recycled container that kept its snap helper from an earlier bind is not
                    // attached again.
                    if (pageContainer.onFlingListener == null) {
                        PageGridSnapHelper().attachToRecyclerView(pageContainer)
                    }
                    val activity = parent.activity
                    // Free width beside the four tiles of a page, split into five gaps and halved for each side
                    val screenWidth = activity.resources.displayMetrics.widthPixels
                    val edgeWidth = (activity.resources.getDimension(R.dimen.wallpaper_section_horizontal_padding) * 2.0f).toInt()
                    val tileWidth = activity.resources.getDimension(R.dimen.option_tile_width).toInt() * 2
                    val fullGap = screenWidth - edgeWidth - tileWidth * 2
                    // For example, a 1080 px screen with 16 px side padding (32 px) and 100 px
                    // tiles (four tiles, 400 px) leaves 648 px; 648 / 5 = 129 and 129 / 2 = 64 px
                    // of padding on each side.
                    val pageGap = fullGap / 5 / 2
                    pageContainer.setPadding(pageGap, 0, pageGap, 0)
                    // Pages hold eight items, rounded up: 9 items give 2 pages, 8 give 1, and 0
                    // give 0.
                    val pages = Math.ceil((items.size / (2 * 4f)).toDouble()).toInt()
                    val pageIndicator = holder.pageIndicator
                    pageIndicator.setPageCount(pages)
                    // The indicator is shown for multi-page packs and hidden for single-page ones,
                    // so a recycled view never keeps the previous pack's visibility.
                    if (pages > 1) {
                        pageIndicator.visibility = View.VISIBLE
                    } else {
                        pageIndicator.visibility = View.INVISIBLE
                    }
                    // The listener keeps the bound position, so a page change is reported for this
                    // row's pack.
                    layoutManager.pageChangeListener = PageChangeListener(parent, position, pageIndicator)
                }
            }

            1 -> {
                holder as ImageItemViewHolder
                val clipContainer = source as ClipContainer
                val layoutParams = holder.itemView.layoutParams
                // Each thumbnail cell takes its width from the clip container, and the layout
                // params are set back so the new width applies.
                layoutParams.width = clipContainer.thumbnailWidth
                holder.itemView.layoutParams = layoutParams
                if (clipContainer.thumbnailPaths[position] != null) {
                    val path = clipContainer.thumbnailPaths[position] as String
                    val fis = FileInputStream(path)
                    // A failed decode leaves the image empty
                    val bitmap = try {
                        val options = BitmapFactory.Options()
                        options.inPurgeable = true
                        options.inInputShareable = true
                        try {
                            BitmapFactory.decodeStream(fis, null, options)
                        } catch (e: Throwable) {
                            null
                        }
                    } finally {
                        fis.close()
                    }
                    holder.imageView.setImageBitmap(bitmap)
                } else {
                    // A position with no thumbnail path shows the launcher background drawable
                    // instead.
                    holder.imageView.setImageResource(R.drawable.ic_launcher_background)
                }
            }

            2 -> {
                holder as AppListViewHolder
                val appInfoItem = (source as ChoseAppsActivity).appInfos[position]
                holder.binding.title.text = appInfoItem.label
                holder.binding.icon.setImageBitmap(appInfoItem.icon)
                // The key pairs the component with its user, so the same app under two profiles
                // counts as two separate selections.
                val key = ComponentKey(appInfoItem.componentName, UserHandleCompat.of(appInfoItem.user))
                // The checkbox is set on every bind, true or false, so a recycled row shows only
                // this app's selection state.
                holder.binding.checkBox.isChecked = source.selectedKeys.contains(key)
                // The click action gets the adapter, the code 0, the holder and the key.
                holder.itemView.setOnClickListener(OnClickAction(this, 0, holder, key))
            }

            3 -> {
                holder as ShapeViewHolder
                val item = (source as ShapeBottomSheetFragment).shapeItems[position]
                val pathView = holder.pathView
                val path = item.shape.path()
                pathView.path = path
                // The draw cache is cleared before invalidating, so the view draws the newly set
                // path and not a cache left from the shape it showed before.
                pathView.drawCache = null
                pathView.invalidate()
                // Shape clicks report code 1 to the fragment; icon-edit tiles below report code 2.
                pathView.setOnClickListener(ItemClickListener(position, 1, source))
            }

            4 -> {
                holder as IconEditViewHolder
                val binding = holder.binding
                // Both label and icon are read from the fragment's item at this position, cast to
                // IconEditItem.
                binding.label.text = ((source as IconGridFragment).items[position] as IconEditItem).label
                binding.icon.setImageResource((source.items[position] as IconEditItem).iconRes)
                holder.itemView.setOnClickListener(ItemClickListener(position, 2, source))
            }

            else -> {
                holder as ImagePreviewViewHolder
                // Any exception inside this block ends the bind silently, so the holder keeps
                // whatever was set before the failure.
                try {
                    val contain = source as ImageSelectorActivity
                    contain.apply {
                        val list = this.chosenImages
                        // With a null or empty image list the bind returns early and the row is
                        // left unfilled.
                        if (list == null || list.size <= 0) return
                        // The counter text is refreshed on every bind with the number of chosen
                        // images and maxCount.
                        image_count.text = resources.getString(R.string.image_select_text, list.size, maxCount)
                        val image = list[position]
                        val path = image.path
                        // cropItems is read by the same position as chosenImages, so the two lists
                        // must stay in step.
                        val crop = cropItems[position] as CropBitmapItem
                        val isCropped = crop.cropped
                        val options = GlideRequestOptions.diskCacheStrategy
                        // A cropped image loads from its crop path; otherwise Glide loads the
                        // image URI, or the file path when the URI is null.
                        if (isCropped) {
                            val cropped = (cropItems[position] as CropBitmapItem).cropPath
                            Glide.with(source)
                                .load(cropped)
                                .skipMemoryCache(false).diskCacheStrategy(options).centerCrop().dontAnimate()
                                .into(holder.image)
                        } else {
                            Glide.with(source)
                                .load(image.uri ?: path)
                                .skipMemoryCache(false).diskCacheStrategy(options).centerCrop().dontAnimate()
                                .into(holder.image)
                        }
                        holder.closeButton.setOnClickListener(
                            ImagePreviewClickListener(this@MultiTypeAdapter, position, image)
                        )
                        val isEdit = source.canEdit
                        val editButton = holder.editButton
                        if (isEdit) {
                            // Edit clicks send code 3 to the adapter together with the position
                            // and image.
                            editButton.setOnClickListener(
                                ColorSwatchHolder(this@MultiTypeAdapter, position, 3, image)
                            )
                        } else {
                            editButton.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    return
                }
            }
        }
    }

    /**
     * The branch comes from the adapter's own mode; the viewType parameter shadows it and is not
     * read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val listView =
                    LayoutInflater.from(parent.context).inflate(R.layout.icon_pack_pages_view, parent, false)
                val holder = PagedIconPackViewHolder(listView)
                // The holder's view fields are assigned after construction from ids in the
                // inflated layout.
                holder.pageContainer = listView.findViewById(R.id.icon_pack_page_container)
                holder.pageIndicator = listView.findViewById(R.id.icon_pack_page_indicator)
                holder
            }

            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_layout, parent, false)
                val holder = ImageItemViewHolder(itemView)
                val title = itemView.findViewById<TextView>(R.id.title)
                holder.imageView = itemView.findViewById(R.id.image)
                holder
            }

            2 -> {
                val binding = DataBindingUtil.inflate<AppListItemBinding>(
                    LayoutInflater.from(source as ChoseAppsActivity), R.layout.lib_applist_item_layout, parent, false
                ) as AppListItemBinding
                val holder = AppListViewHolder(binding.root)
                // The binding is stored on the holder so onBindViewHolder can set the title, icon
                // and checkbox through it.
                holder.binding = binding
                holder
            }

            3 -> {
                val pathView = LayoutInflater.from(
                    (source as ShapeBottomSheetFragment).context
                ).inflate(R.layout.lib_shape_edit_item, parent, false) as PathView
                val layoutParams = pathView.layoutParams
                // The factor 100 * 0.01f is 1, so width and height are the full display size in
                // pixels.
                val width = (Resources.getSystem().displayMetrics.widthPixels * (100 * 0.01f)).toInt()
                val height = (Resources.getSystem().displayMetrics.heightPixels * (100 * 0.01f)).toInt()
                // Square cells, a quarter of the shorter screen side
                val shortSide: Int
                if (width > height) {
                    shortSide = height
                } else {
                    shortSide = width
                }
                // For example, on a 1080 × 2400 display the shorter side is 1080 and each cell is
                // 270 px; on a 2400 × 1080 display it is also 270 px.
                layoutParams.width = shortSide / 4
                // This is the same layout params object, so the height is set equal to the width
                // just computed and the cell is square.
                val layoutParams2 = pathView.layoutParams
                layoutParams2.height = layoutParams.width
                val holder = ShapeViewHolder(pathView)
                holder.pathView = pathView
                holder

            }

            4 -> {
                val inflater = LayoutInflater.from(parent.context)
                val flags = IconEditItemBinding.flags
                val binding = DataBindingUtil.inflate<IconEditItemBinding>(
                    inflater, R.layout.lib_icon_edit_item_layout, parent, false
                ) as IconEditItemBinding
                IconEditViewHolder(binding)
            }

            else -> {
                // The inflater is built from the image-selector activity itself rather than from
                // the parent view's context.
                val itemView =
                    LayoutInflater.from(source as ImageSelectorActivity).inflate(R.layout.image_preview_item, parent, false)
                val holder = ImagePreviewViewHolder(itemView)
                holder.itemLayout = itemView.findViewById(R.id.item)
                holder.image = itemView.findViewById(R.id.image)
                holder.closeButton = itemView.findViewById(R.id.close)
                holder.editButton = itemView.findViewById(R.id.edit)
                holder
            }
        }
    }
}
