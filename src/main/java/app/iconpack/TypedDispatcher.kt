/*
 * One class implements many callback interfaces, and the int type decides which target object it
 * holds and which of its methods is meant to be used. Each constructor fixes a type/target pair,
 * some with hard-coded codes (7, 4, 26), or builds a default target through create. Every method
 * casts target to the class it expects, so calling a method that does not match the constructor's
 * target throws a ClassCastException. populateOptions feeds the icon pack section controller,
 * setValue drives several icon editors, and insertNode and recycle manage a linked chain and a
 * pool.
 */
package app.iconpack

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.widget.TextView
import androidx.appcompat.app.UiTaskRunnable
import app.chain.LinkedNode
import app.customization.IconLoadListener
import app.iconeditor.BlurEditFragment
import app.iconeditor.ColorEditBottomSheet
import app.iconeditor.LogoEditBottomSheet
import app.iconeditor.LongShadowFragment
import com.bumptech.glide.request.RequestOptions
import app.liveeffect.util.LiveEffectUtils
import app.manager.FragmentNode
import app.manager.ManagerFragment
import app.callbacks2.ParamListener
import app.pool.PooledEntry
import app.provider.ProviderQuery
import app.nav.BackCallback
import effect.PictureEffectSelector
import app.text.TextViewWrapper
import app.util.MathUtils
import com.example.search.SearchActivity
import com.tortadex.PictureEffectSettingActivity
import java.util.ArrayDeque
import java.util.LinkedHashMap

// Shared implementation whose behaviour depends on [type]; [target] holds the object it works on.
class TypedDispatcher private constructor(@JvmField val type: Int, @JvmField var target: Any?) : IconLoadListener,
    FragmentNode,
    com.bumptech.glide.Glide.RequestOptionsFactory, PictureEffectSelector, BackCallback, ParamListener, ProviderQuery {
    /**
     * The flag is ignored and target starts as null.
     */
    constructor(type: Int, flag: Boolean) : this(type, null)
    constructor(target: Any?, type: Int) : this(type, target)
    constructor(view: TextView) : this(7, TextViewWrapper(view))
    /**
     * Example: type 23 gets a one-element IntArray, and any unlisted code gets an empty ArrayDeque
     * for recycle.
     */
    constructor(type: Int) : this(type, create(type))
    constructor(clipData: ClipData, source: Int) : this(4, ContentInfo.Builder(clipData, source))
    /**
     * The client may be null when no provider matches the uri, and close and queryProvider both
     * accept a null target.
     */
    constructor(context: Context, uri: Uri) : this(26, context.contentResolver.acquireUnstableContentProviderClient(uri))

    /**
     * Rebuilds the controller's tab titles and its title-to-options map from newOptions, picks the
     * selected option, then refreshes the pager and tabs.
     */
    override fun populateOptions(newOptions: List<IconOptionBase>) {
        val controller = target as IconPackSectionController
        // The controller's own collections are cleared and refilled in place, so holders of them
        // see the new contents once notifyDataSetChanged runs.
        val titles = controller.items as ArrayList<String>
        titles.clear()
        val map = controller.itemMap as HashMap<String, MutableList<IconOptionBase>>
        map.clear()
        // A "none" option is put at the front of the group that follows it.
        var none: IconOptionBase? = null
        for (option in newOptions) {
            if (option is NoneIconOption) {
                none = option
                continue
            }
            val title = option.title
            // Titles keep first-seen order, and options with equal titles share one list.
            val list = map[title] ?: run {
                titles.add(title)
                mutableListOf<IconOptionBase>().also { map[title] = it }
            }
            // Trace: input [None, A(x), B(x)] gives x -> [None, A, B]. A None with no option after
            // it is dropped, and of two Nones in a row only the second is kept.
            if (none != null) {
                list.add(none)
                none = null
            }
            list.add(option)
        }
        // The first active option in input order, nones included, becomes current; if none is
        // active the previous selectedOption stays.
        for (option in newOptions) {
            if (option.isActive(controller.iconPackManager)) {
                controller.selectedOption = option
                break
            }
        }
        controller.pagerAdapter.notifyDataSetChanged()
        // Tabs are added only on the first fill, so later refreshes keep the old tabs even if the
        // titles change.
        if (controller.tabLayout.tabCount == 0) {
            titles.indices.forEach { controller.tabLayout.addTab(controller.tabLayout.newTab().setText(titles[it]), it) }
        }
        controller.viewPager.setCurrentItem(0, false)
        // The picker's 3D-shadow section lists the same packs (served ones included) from this refresh.
        ((controller.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(
            com.welrovan.plauncher.R.id.fragment_container) as? app.iconpicker2.IconPickerFragment)?.shadowSection?.populateOptions(newOptions)
    }

    /**
     * A non-empty query is appended to TopSites.txt before a UiTaskRunnable with code 10 is posted
     * to the UI thread.
     */
    override fun back(query: String?) {
        val activity = target as SearchActivity
        if (!query.isNullOrEmpty()) {
            LiveEffectUtils.saveSearchText(activity, query, "TopSites.txt")
        }
        activity.runOnUiThread(UiTaskRunnable(this, 10))
    }

    /**
     * A null target yields fresh default RequestOptions.
     */
    override fun build(): RequestOptions = (target as RequestOptions?) ?: RequestOptions()

    override fun select(value: String): Boolean {
        val activity = target as PictureEffectSettingActivity
        // value must be an integer string, or toInt throws NumberFormatException.
        activity.selectedValue = value.toInt()
        activity.applyValue()
        activity.refreshViews()
        return true
    }

    override fun close() {
        val client = target as ContentProviderClient?
        client?.release()
    }

    /**
     * Slider values are moved to centered ranges: some offsets become (value - 50) / 100 and
     * angles become value - 180. Example: move_x 75 gives 0.25, and angle 0 gives -180. Unknown
     * keys change nothing, and any type other than 14, 15 or 16 is treated as a
     * LongShadowFragment.
     */
    override fun setValue(type: String, value: Float) {
        when (this.type) {
            14 -> {
                val edit = target as ColorEditBottomSheet
                when (type) {
                    "move_x" -> edit.colorInfo.offsetX = (value - 50) / 100f
                    "move_y" -> edit.colorInfo.offsetY = (value - 50) / 100f
                    "radius" -> edit.colorInfo.radius = value
                    "position_1" -> {
                        // The array is reallocated whenever it does not hold exactly two entries,
                        // which drops the old values, so the other point reads 0 until it is set.
                        if (edit.colorInfo.startPoints.size != 2) edit.colorInfo.startPoints = FloatArray(2)
                        edit.colorInfo.startPoints[0] = (value - 50) / 100f
                    }
                    "position_2" -> {
                        if (edit.colorInfo.startPoints.size != 2) edit.colorInfo.startPoints = FloatArray(2)
                        edit.colorInfo.startPoints[1] = (value - 50) / 100f
                    }
                    "angle" -> edit.colorInfo.angle = value - 180
                }
                edit.colorInfo.toString()
            }
            15 -> {
                val edit = target as BlurEditFragment
                when (type) {
                    "scale" -> edit.blur.size = MathUtils.atLeast(value / 100, 0.1f)
                    "horizon_dist" -> edit.blur.offsetX = value - 50
                    "vertical_dist" -> edit.blur.offsetY = value - 50
                    "angle" -> edit.blur.angle = value - 180
                }
            }
            16 -> {
                val edit = target as LogoEditBottomSheet
                when (type) {
                    "scale" -> edit.logo.size = MathUtils.atLeast(value / 100, 0.1f)
                    "horizon_dist" -> edit.logo.offset.dx = (value - 50) / 100f
                    "vertical_dist" -> edit.logo.offset.dy = (value - 50) / 100f
                    "angle" -> edit.logo.rotation = value - 180
                    "threshold_min", "threshold_max" -> Unit
                }
                edit.logo.toString()
            }
            else -> {
                val edit = target as LongShadowFragment
                when (type) {
                    "opacity" -> edit.shadow.opacity = value
                    "radius" -> edit.shadow.radius = value
                    "angle" -> edit.shadow.angle = value - 180
                }
            }
        }
    }

    // Pushes [node] to the head of the chain unless it is already linked; returns whether the chain was empty.
    fun insertNode(node: LinkedNode): Boolean {
        // The whole chain is walked first, so a node already linked at any position is not added a
        // second time, which would form a cycle.
        var current: LinkedNode? = target as LinkedNode?
        while (current != null) {
            if (current === node) return false
            current = current.next
        }
        val empty = (target as LinkedNode?) == null
        // The new node becomes the head, with the previous head as its next.
        node.next = target as LinkedNode?
        target = node
        return empty
    }

    /**
     * Synchronized on this dispatcher because ArrayDeque is not thread-safe. The entry's
     * references are cleared before it goes back into the pool.
     */
    @Synchronized fun recycle(c: PooledEntry) {
        c.source = null
        c.result = null
        (target as ArrayDeque<PooledEntry?>).offer(c)
    }

    override fun toString(): String = when (type) {
        8 -> "${super.toString()}{fragment=${target as ManagerFragment}}"
        else -> super.toString()
    }

    /**
     * The selection is fixed as "query = ?", and args bind it. A RemoteException from the provider
     * gives null, while a null uri throws through the !! operator.
     */
    override fun queryProvider(uri: Uri?, projection: Array<String>?, args: Array<String>?): Cursor? = try {
        (target as ContentProviderClient?)?.query(uri!!, projection, "query = ?", args, null, null)
    } catch (_: RemoteException) {
        null
    }

    override fun onError(e: Throwable) {
        // Load errors are only logged, and the current options stay as they are.
        Log.e("IconPackSectionCtrl", "Error loading options", e)
    }

    companion object {
        /**
         * Codes 23, 20 and 22 get their own objects, and every other code gets the empty
         * ArrayDeque that recycle uses as a pool.
         */
        private fun create(type: Int): Any? = when (type) {
            23 -> IntArray(1)
            20 -> LinkedHashMap<Any?, Any?>()
            22 -> ValueAnimator()
            else -> ArrayDeque<PooledEntry?>(0)
        }
    }
}
