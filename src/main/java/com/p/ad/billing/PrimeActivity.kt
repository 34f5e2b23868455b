/*
 * Runs the paywall screen: it redirects to PrimeActivityNew, builds the feature carousel and price
 * label, queries the yearly subscription price, starts one-time or subscription purchases, and
 * records purchase results. billingManager is created in onCreate and is used with !! by later
 * callbacks, so onCreate must finish on the PrimeActivityNew path before any click or setup
 * callback arrives. A click starts a purchase task and shows loadingDialog; onBackPressed and
 * dismissLoadingDialog close it. Prices from either query callback are saved and reloaded into
 * yearSubTextView on the next launch.
 */
package com.p.ad.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.media.ProductDetailsQuery
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.prime.BillingCallback
import billing.PrimeItemDecoration
import billing.PrimeScrollListener
import billing.prime.PurchaseFlowTask
import binding.BindingInflater
import app.iconpack.BackgroundTask
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrovan.plauncher.R
import com.welrovan.sidebar.view.ProtectionOverlayManager
import com.ixlevia.widget.ClickActionHandler
import com.p.launcher.databinding.ActivityPrimeS20Binding
import com.p.launcher.setting.LauncherPrefs
import com.p.launcher.util.OsUtil
import common.BillingQueryTask
import app.nav.UiUtils
import compat.ReceiverCompat
import prefs.PreferenceHelper
import receivers.PurchaseFailReceiver
import app.dispatch.TaskRunnable
import app.compat.ActivityThemeHelper
import app.liveeffect.util.LiveEffectUtils
import java.util.ArrayList
import org.json.JSONObject

open class PrimeActivity : AppCompatActivity(), BillingCallback, View.OnClickListener, SkuDetailsResponseListener, ProductDetailsResponseListener {

    /**
     * Created near the end of onCreate and released in onDestroy; it stays null on the redirect
     * path, so onDestroy reaches it only through ?.
     */
    var billingManager: ProtectionOverlayManager? = null
    var purchaseFailReceiver: PurchaseFailReceiver? = null

    var oneTimeBuyContainer: View? = null
    var yearSubContainer: View? = null
    var yearSubTextView: TextView? = null

    /**
     * Non-null only while a purchase spinner is showing; dismissLoadingDialog resets it to null.
     */
    var loadingDialog: AlertDialog? = null

    /**
     * Registered in onCreate only on the PrimeActivityNew path, for the "receiver_finish" action.
     */
    val finishReceiver = PurchaseFailReceiver(this, 8)

    companion object {
        /** The screen's state before anything has loaded. */
        const val INITIAL_STATE = 0

        @JvmStatic
        fun startPrimeActivityNew(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
            // start the screen.
            val intent = Intent().apply {
                component = ComponentName(context, PrimeActivityNew::class.java)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // A failed start is only printed and never rethrown to the caller.
            runCatching {
                context.startActivity(intent)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    final override fun onSkuDetailsResponse(billingResult: BillingResult, arrayList: MutableList<SkuDetails>?) {
        // Response code 0 is the billing library's OK code; an empty or null list does nothing.
        if (billingResult.responseCode == 0 && LiveEffectUtils.isCollectionNotEmpty(arrayList)) {
            arrayList!!.indices.forEach { i ->
                val skuDetails = arrayList[i] as SkuDetails?
                skuDetails?.let {
                    // Only the yearly subscription id is handled. Its price is read from the raw
                    // JSON and is saved and shown only when yearSubTextView exists and the price
                    // is non-empty.
                    if (TextUtils.equals("p_launcher_subs_per_year", it.sku)) {
                        yearSubTextView?.let {
                            val skuJson = JSONObject(skuDetails.originalJson)
                            if (!TextUtils.isEmpty(skuJson.optString("price"))) {
                                LiveEffectUtils.savePrimeYearPrice(this, skuJson.optString("price"))
                                runOnUiThread(app.iconpack.TaskRunnable(12, this, skuDetails))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 产品详情查询回调。
     *
     * @param billingResult 请求结果
     * @param list 产品详情列表，[com.android.billingclient.api.ProductDetails]
     */
    final override fun onProductDetailsResponse(billingResult: BillingResult, list: MutableList<ProductDetails>) {
        // Newer product-details path. It shows the formatted price of the first pricing phase of
        // the first offer for the yearly subscription.
        if (billingResult.responseCode == 0 && LiveEffectUtils.isCollectionNotEmpty(list)) {
            list.indices.forEach { i ->
                val productDetail = list[i]
                if (TextUtils.equals("p_launcher_subs_per_year", productDetail.productId)) {
                    val offerList = productDetail.subscriptionOfferDetails
                    // Both the offer list and its first phase list must be non-empty before index
                    // 0 is read.
                    if (LiveEffectUtils.isCollectionNotEmpty(offerList) && offerList!![0].pricingPhases.pricingPhaseList.size > 0) {
                        val offer = offerList[0]
                        val price = offer.pricingPhases.pricingPhaseList[0].formattedPrice
                        // For example, a formattedPrice of "$9.99" becomes "Yearly plan:
                        // $9.99/year". runOnUiThread lets the view be updated from a non-main
                        // callback thread.
                        runOnUiThread { yearSubTextView?.text = "Yearly plan: $price/year" }
                        LiveEffectUtils.savePrimeYearPrice(this, price)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a showing dialog was actually dismissed. Returns false once the
     * activity is finishing or destroyed, so no dialog call is made on a dead window.
     */
    fun dismissLoadingDialog(): Boolean {
        if (isFinishing) return false
        if (isDestroyed) return false
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
            loadingDialog = null
            return true
        }
        return false
    }

    @Suppress("MissingSuperCall")
    final override fun onBackPressed() {
        // 返回时，如果存在 loading 框，就 dismiss
        if (dismissLoadingDialog()) return

        // Reached only when no loading dialog consumed the back press.
        super.onBackPressed()
    }

    final override fun onBillingClientSetupFinished() {
        val billingManager = billingManager!!
        (billingManager.billingClient as BillingClient).isFeatureSupported("fff")
        // The feature check picks between two query paths. When supported, ProductDetailsQuery
        // asks for the yearly subscription and the one-time key, and the result lands in
        // onProductDetailsResponse. Otherwise BillingQueryTask asks for the subscription only.
        if ((billingManager.billingClient as BillingClient).isFeatureSupported("fff").responseCode == 0) {
            val subsList = arrayListOf("p_launcher_subs_per_year")
            val inAppList = arrayListOf("oreo_p_prime_key")
            val queryTask = ProductDetailsQuery(billingManager, inAppList, this, subsList, 1)
            // When shown is true the query runs at once; otherwise it is handed to
            // startConnection. Every billing task in this class follows the same pattern.
            if (billingManager.shown) {
                queryTask.run()
            } else {
                billingManager.startConnection(queryTask)
            }
        } else {
            val subsList = arrayListOf("p_launcher_subs_per_year")
            val queryTask = BillingQueryTask(billingManager, 3, subsList, this)
            if (billingManager.shown) {
                queryTask.run()
            } else {
                billingManager.startConnection(queryTask)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.one_time_buy_container -> {
                // Existing prime users get a toast and return early, before any purchase task
                // starts or the loading dialog appears.
                if (OsUtil.isPrimeUser(this)) {
                    Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show()
                    return
                }
                val billingManager = billingManager!!
                // "inapp" and "subs" are the billing library's product-type strings for one-time
                // products and subscriptions.
                val purchaseTask = PurchaseFlowTask(billingManager, "oreo_p_prime_key", "inapp")
                if (billingManager.shown) {
                    purchaseTask.run()
                } else {
                    billingManager.startConnection(purchaseTask)
                }
            }
            R.id.year_sub_container -> {
                if (OsUtil.isPrimeUser(this)) {
                    Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show()
                    return
                }
                val billingManager = billingManager!!
                val purchaseTask = PurchaseFlowTask(billingManager, "p_launcher_subs_per_year", "subs")
                if (billingManager.shown) {
                    purchaseTask.run()
                } else {
                    billingManager.startConnection(purchaseTask)
                }
            }
        }
        // The spinner appears after the purchase task is started or queued. Only a back press or
        // the delayed task below can close it, because touching outside does not cancel it.
        loadingDialog = MaterialAlertDialogBuilder(this, R.style.Theme_Material3_Light_Dialog_Alert)
            .setView(R.layout.prime_loading_dialog)
            .setBackground(ColorDrawable(Color.TRANSPARENT))
            .show()
        loadingDialog!!.setCanceledOnTouchOutside(false)
        val window = loadingDialog!!.window
        if (window != null) {
            val layOut = window.attributes
            layOut.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layOut.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layOut
            window.setDimAmount(0.3f)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Schedules TaskRunnable on yearSubTextView 10000 ms, or 10 seconds, after the click.
        yearSubTextView!!.postDelayed(TaskRunnable(this, 27), 10000)

    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityThemeHelper.applyTheme(this)

        // 添加判断，如果当前是 PrimeActivity，则启动 PrimeActivityNew
        if (this !is PrimeActivityNew) {
            val intent = Intent().apply {
                component = ComponentName(this@PrimeActivity, PrimeActivityNew::class.java)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            runCatching {
                startActivity(intent)
            }.onFailure {
                it.printStackTrace()
            }
            finish()
            return
        }

        val primeActivityNew = this as PrimeActivityNew
        primeActivityNew.binding = BindingInflater.setContentView<ActivityPrimeS20Binding>(primeActivityNew, R.layout.activity_prime_s20)

        val rootView: View = primeActivityNew.binding.root
        // Runs BackgroundTask against the new screen 100 ms after layout starts.
        rootView.postDelayed(BackgroundTask(primeActivityNew, 16), 100L)

        val itemDecoration = PrimeItemDecoration(this)
        primeActivityNew.binding.recyclerView.addItemDecoration(itemDecoration)

        // PagerSnapHelper with a horizontal LinearLayoutManager makes the carousel snap one card
        // per swipe. The same helper and manager are passed to PrimeScrollListener.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(primeActivityNew.binding.recyclerView)

        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        primeActivityNew.binding.recyclerView.setLayoutManager(linearLayoutManager)

        primeActivityNew.binding.recyclerView.addOnScrollListener(PrimeScrollListener(snapHelper, this, linearLayoutManager))

        UiUtils.applyInsetsPadding(rootView, true)
        UiUtils.applyCutoutMode(getWindow())
        UiUtils.setFullscreen(getWindow())

        val intentFilter = IntentFilter()
        intentFilter.addAction("receiver_finish")
        // Registration failures are swallowed, so the screen still opens without the finish
        // receiver.
        try {
            ReceiverCompat.registerReceiver(this, finishReceiver, intentFilter, 4)
        } catch (ignored: Exception) {
        }

        getWindow().setBackgroundDrawable(null)
        oneTimeBuyContainer = findViewById(R.id.one_time_buy_container)
        yearSubContainer = findViewById(R.id.year_sub_container)
        yearSubTextView = findViewById<TextView?>(R.id.year_sub_textview)
        yearSubTextView!!.setSelected(true)

        // The yearly price saved by an earlier query is shown at once, before any new query
        // returns. If reading it throws, the stored entry is removed and the label keeps its
        // layout text.
        var priceInfo: String? = ""
        try {
            // 获取 sharedpreference 中保存的年订阅价格，默认为空字符串
            val sharedPreferences = PreferenceHelper.getInstance(this)
            priceInfo = sharedPreferences.getString(PreferenceHelper.getPrefsName(this), "pref_year_sub_price", "")
        } catch (e: Exception) {
            val sharedPreferences = PreferenceHelper.getInstance(this)
            sharedPreferences.remove(PreferenceHelper.getPrefsName(this), "pref_year_sub_price")
        }
        if (!TextUtils.isEmpty(priceInfo)) {
            yearSubTextView!!.setText("Yearly plan: $priceInfo/year")
        }

        findViewById<View?>(R.id.close)?.setOnClickListener(ClickActionHandler(this, 16))
        oneTimeBuyContainer!!.setOnClickListener(this)
        yearSubContainer!!.setOnClickListener(this)
        // billingManager gets this activity as its callback, which is how
        // onBillingClientSetupFinished and onPurchasesUpdated are reached.
        billingManager = ProtectionOverlayManager(this, this)
        // Listens for purchase failure broadcasts.
        purchaseFailReceiver = PurchaseFailReceiver(this, 9)
        ReceiverCompat.registerReceiver(
            this,
            purchaseFailReceiver,
            IntentFilter("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT"),
            4
        )
    }

    final override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistering a receiver that was never registered, as on the redirect path, throws
            // IllegalArgumentException; the try blocks absorb that.
            unregisterReceiver(finishReceiver)
        } catch (ignored: Exception) {
        }
        billingManager?.endConnection()
        try {
            if (purchaseFailReceiver != null) {
                unregisterReceiver(purchaseFailReceiver)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 购买结果回调
     * @param arrayList 购买列表
     */
    final override fun onPurchasesUpdated(arrayList: ArrayList<*>?) {
        // A subscription product sets both flags and stops the loop. The one-time key sets only
        // isPurchase and the loop continues. For example, with [one-time, yearly] the is_purchased
        // pref is written and both flags end true. With [yearly, one-time] the loop breaks first,
        // so is_purchased is not written.
        var isPurchase = false
        var isSubscription = false

        if (arrayList != null) {
            for (i in arrayList.indices) {
                val purchase = arrayList[i] as Purchase
                if (purchase.products.contains("p_launcher_subs_per_month")
                    || purchase.products.contains("p_launcher_subs_per_half_year")
                    || purchase.products.contains("p_launcher_subs_per_year")
                ) {
                    isSubscription = true
                    isPurchase = true
                    break
                }
                if (purchase.products.contains("oreo_p_prime_key")) {
                    isPurchase = true
                    LauncherPrefs.putBoolean(this, "is_purchased", true)
                }
            }
        }

        if (isPurchase) {
            config.PrimeConfig.isPrimeUser = true
            Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show()
        }
        // Written on every call, so a null or empty list stores false.
        LauncherPrefs.putBoolean(this, "is_sub_user", isSubscription)
        com.welrovan.theme.store.KKStoreTabHostActivity.isSubscribed = isSubscription
    }
}
