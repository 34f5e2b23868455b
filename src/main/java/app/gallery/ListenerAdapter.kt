/*
 * Implements many unrelated callback interfaces in one class, with kind picking the role and
 * target holding the object that role acts on. Constructors either take target from the caller or
 * build it (a UserManager, a ThreadLocal, a connection pool or a thread pool). Each callback casts
 * target to the one type it expects, so an instance only answers the callbacks that match how it
 * was built. Byte-reading methods wrap an InputStream, and billing callbacks refresh cached lists
 * under their own lock and forward results to PrimeActivity. Other callbacks finish activities,
 * adjust a toolbar margin or close a drawer, and companion methods fan one call out to every
 * logger in AppLogger.loggers, each logging under its thread-local tag.
 */
package app.gallery

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.UserManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import billing.prime.BillingTask
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.welrovan.sidebar.view.ProtectionOverlayManager
import com.midelor.freestyle.FreeStyleSelectStyleActivity
import com.midelor.freestyle.FreeStyleSettingActivity
import com.midelor.freestyle.bean.FreeStyleItemBean
import com.p.ad.billing.PrimeActivity
import connections.IdleConnectionPool
import app.iconback.IconBackSectionPresenter
import app.iconpicker2.IconPickerFragment
import app.liveeffect.util.LiveEffectUtils
import logging.AppLogger
import app.nav.BackgroundTask
import results.ResultCallback
import streams.ByteReader
import streams.EndOfStreamException
import stylepicker.StyleListListener
import stylepicker.StyleSelectListener
import app.liveeffect.util.BackgroundTaskRunner
import app.theme.paths.WallpaperUtils
import threads.WorkerThreadFactory
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class ListenerAdapter : OnApplyWindowInsetsListener, ProductDetailsResponseListener, SkuDetailsResponseListener, PurchasesResponseListener, StyleListListener,
    StyleSelectListener, ByteReader, ViewCommand, ResultCallback, app.iconback.options.OptionCallback {
    /**
     * Its real type depends on kind, and every method casts it, so a mismatched kind fails with
     * ClassCastException only when the callback is called.
     */
    @JvmField
    var target: Any? = null

    /**
     * Fixed at construction; onSuccess branches on it, and the kind-only constructor uses it to
     * decide whether to build target.
     */
    @JvmField
    val kind: Int

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 2 holds the system UserManager, looked up by the "user" service name; the nullable cast
     * accepts a null service.
     */
    constructor(context: Context) {
        this.kind = 2
        this.target = context.getSystemService("user") as UserManager?
    }

    /**
     * Only kinds 8 and 11 get a target built here; any other kind leaves target null until it is
     * set through the public field.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> this.target = ThreadLocal<String?>()
            11 -> this.target = IdleConnectionPool(BackgroundTaskRunner.shared, TimeUnit.MINUTES)
            else -> Unit
        }
    }

    /**
     * With no core threads and a SynchronousQueue, each task goes straight to an idle or new
     * thread, threads idle for 60 seconds are dropped, and the thread count is bounded only by
     * Integer.MAX_VALUE.
     */
    constructor(threadFactory: WorkerThreadFactory) {
        this.kind = 17
        this.target = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        // read() yields 0..255 or -1, so end of stream becomes EndOfStreamException rather than a
        // value a caller could mistake for a byte.
        val ch = (target as InputStream).read()
        if (ch == -1) {
            throw EndOfStreamException()
        } else {
            return ch.toShort()
        }
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // The left operand is read first, so bytes are big-endian: 0x12 then 0x34 give (0x12 shl
        // 8) or 0x34 = 0x1234 = 4660.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    @Throws(IOException::class)
    override fun skip(l: Long): Long {
        // Returns the number of bytes actually skipped, and 0 for a negative request.
        if (l < 0L) return 0L
        var remaining = l
        while (remaining > 0) {
            val stream = target as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
            } else {
                // InputStream.skip may return 0 before the end, so one byte is read to tell a
                // stall from the end: -1 stops the loop, otherwise that byte counts. Example: for
                // l = 10, skip gives 4, then 0 plus a read byte, then 5, so it returns 10; if that
                // read hit the end instead, it returns 4.
                if (stream.read() == -1) break
                remaining--
            }
        }
        return l - remaining
    }

    private fun reportError(error: Throwable) {}

    private fun reportFailure(error: Throwable) {}

    override fun onError(e: Throwable) {
        // Failures need no handling here.
    }

    override fun onSuccess() {
        when (kind) {
            // Finishes the activity hosting the fragment; activity is null once the fragment is
            // detached, and any exception is swallowed.
            13 -> {
                try {
                    val provider = target as IconPickerFragment
                    val act = provider.activity
                    act?.finish()
                } catch (ex: Exception) {
                    // Closing the host activity is best effort.
                }
            }
            else -> {
                // Every kind other than 13 is treated as an IconBackSectionPresenter, and nothing
                // happens while it has no options view model.
                val presenter = target as IconBackSectionPresenter
                if (presenter.optionsViewModel != null) {
                    val host = presenter.sectionView
                    val manager = WallpaperUtils.getInstance()
                    val applier = manager.getColorInfo(host.context)
                    // Light or dark is computed on the calling thread from the wallpaper color
                    // info; only the resume call is posted to the view's queue, where the view
                    // model is read again and skipped if it has become null.
                    val effect = applier.isLight()

                    host.post { presenter.optionsViewModel?.onResume(effect) }
                }
            }
        }
    }

    /**
     * Pushes the toolbar down by the system window top inset, so a 24 px status bar gives a 24 px
     * top margin; the insets are returned unconsumed, so other listeners still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        ((target as Toolbar).layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsets.top

        return insets
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        // The result goes to the PrimeActivity held by the task before the empty check, so it is
        // told even of a null or empty response.
        val query = target as BackgroundTask
        (query.holder as PrimeActivity).onSkuDetailsResponse(billingResult, list)

        if (!LiveEffectUtils.isCollectionNotEmpty(list)) {
            return
        }

        // The query always asks for the "subs" SKU type.
        if (TextUtils.equals("subs", "inapp")) {
            @Suppress("UNCHECKED_CAST")
            val adshow = (query.target as ProtectionOverlayManager).hideMethod as ArrayList<Any?>

            // Clearing and refilling under the list's own lock keeps other code that synchronizes
            // on the same list from seeing it half replaced.
            synchronized(adshow) {
                adshow.clear()
                adshow.addAll(list!!)
            }
        } else if (TextUtils.equals("subs", "subs")) {
            @Suppress("UNCHECKED_CAST")
            val adshow = (query.target as ProtectionOverlayManager).context as ArrayList<Any?>

            synchronized(adshow) {
                adshow.clear()
                adshow.addAll(list!!)
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, skuDetailsList: List<Purchase>) {
        // Passes the task's owner, the result and the purchases to
        // ProtectionOverlayManager.handlePurchasesUpdated.
        ProtectionOverlayManager.handlePurchasesUpdated((target as BillingTask).owner, billingResult, skuDetailsList)
    }

    /**
     * The cache is refreshed before PrimeActivity is called, so anything it reads from that list
     * already holds the new details; unlike the SKU path, an empty list also clears it.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, list: MutableList<ProductDetails>) {
        @Suppress("UNCHECKED_CAST")
        val order = ((target as androidx.media.ProductDetailsQuery).e as ProtectionOverlayManager).tnObject as ArrayList<Any?>

        synchronized(order) {
            order.clear()
            order.addAll(list)
        }

        ((target as androidx.media.ProductDetailsQuery).c as PrimeActivity).onProductDetailsResponse(billingResult, list)
    }

    /**
     * Hands the chosen position and item back to the caller as RESULT_OK extras, then closes the
     * picker.
     */
    override fun onStyleSelected(position: Int, item: FreeStyleItemBean) {
        val activity = (target as FreeStyleSelectStyleActivity)
        val data = Intent()
        data.putExtra("extra_select_position", position)
        data.putExtra("item_name", item)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    override fun onStylesLoaded(list: ArrayList<*>) {
        val activity = target as FreeStyleSettingActivity

        // Only sizes are compared, so a list of equal length is ignored even if its entries
        // differ.
        if (activity.items.size == list.size) {
            return
        }

        // updateItems runs on the UI thread, whatever thread delivered the list.
        activity.runOnUiThread { activity.updateItems(list) }
    }

    /**
     * Closes an open drawer with animation unless it is locked open (lock mode 2 is
     * DrawerLayout.LOCK_MODE_LOCKED_OPEN); returning true reports the command as handled.
     */
    override fun perform(v: View, args: CommandArguments?): Boolean {
        val dl = target as DrawerLayout
        if (dl.isDrawerOpen(v) && dl.getDrawerLockMode(v) != 2) {
            dl.closeDrawer(v, true)
            return true
        }
        return false
    }

    companion object {
        // Each method forwards the call once to every registered logger.
        @JvmStatic
        fun broadcastEvent(vararg args: Any?) {
            for (l in AppLogger.loggers) {
                l.log(*args)
            }
        }

        @JvmStatic
        fun broadcastHint(vararg args: Any?) {
            for (l in AppLogger.loggers) {
                l.log(*args)
            }
        }

        @JvmStatic
        fun broadcastInfo(vararg args: Any?) {
            for (l in AppLogger.loggers) {
                l.log(*args)
            }
        }

        @JvmStatic
        fun broadcastKey(vararg args: Any?) {
            for (l in AppLogger.loggers) {
                l.log(*args)
            }
        }

        @JvmStatic
        fun broadcastLog(vararg args: Any?) {
            for (l in AppLogger.loggers) {
                l.log(*args)
            }
        }

        @JvmStatic
        fun broadcastPage(vararg args: Any?) {
            for (l in AppLogger.loggers) {
                l.log(*args)
            }
        }

        @JvmStatic
        fun broadcastQueue(vararg args: Any?) {
            for (l in AppLogger.loggers) {
                l.log(*args)
            }
        }
    }

    /**
     * One logger's output: the arguments on one line, under this thread's tag (set by
     * AppLogger.tag) or "ListenerAdapter".
     */
    fun log(vararg args: Any?) {
        // Works only on instances whose target is a ThreadLocal, such as those built with kind 8;
        // a thread that never set a tag logs under the fallback.
        @Suppress("UNCHECKED_CAST")
        val tag = (target as ThreadLocal<String?>).get() ?: "ListenerAdapter"
        android.util.Log.d(tag, args.joinToString(" "))
    }

    /**
     * Sets the tag for the calling thread only, on every registered logger; other threads keep
     * their own values, and null restores the fallback tag for this thread.
     */
    fun setLocalValue(value: String?) {
        for (mLog in AppLogger.loggers) {
            @Suppress("UNCHECKED_CAST")
            val tl = mLog.target as ThreadLocal<String?>
            tl.set(value)
        }
    }
}
