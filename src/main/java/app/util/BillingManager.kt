package app.util

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.facebook.appevents.AppEventsSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's Play Billing wrapper: one client, the annual subscription's details and price, the
 * restore query and acknowledgement. Purchase lists go to PurchaseCallback.acknowledgePurchases
 * and product details to PurchaseCallback.cacheAnnualProduct; results reach [callback].
 */
object BillingManager : PurchasesUpdatedListener, BillingClientStateListener {
    private const val ANNUAL_PRODUCT_ID = "annual_1009"

    val billingClient: BillingClient = BillingClient.newBuilder(AppEventsSettings.appContext)
        .setListener(this).enablePendingPurchases().build()
    val client: BillingClient get() = billingClient
    val isReady: Boolean get() = billingClient.isReady

    var annualProduct: ProductDetails? = null
    var annualPrice: String? = null

    /** The product that the buy button purchases: the annual subscription. */
    val listener: ProductDetails? get() = annualProduct

    /** The price text of the VIP screen. */
    var billingVersion: String?
        get() = annualPrice
        set(value) {
            annualPrice = value
        }

    var callback: ResultCallback? = null

    /** A purchase in progress reports to the same callback as the query results. */
    var pendingCallback: ResultCallback?
        get() = callback
        set(value) {
            callback = value
        }

    /** Null drops the callback, so no later result is reported. */
    fun setListener(resultCallback: ResultCallback?) {
        callback = resultCallback
    }

    private var queryPending = false

    /** Restore: the active subscriptions' purchases go to acknowledgePurchases, which answers [resultCallback]. */
    fun queryActiveSubscriptions(resultCallback: ResultCallback?) {
        callback = resultCallback
        if (billingClient.isReady) {
            queryPurchases()
        } else {
            queryPending = true
            billingClient.startConnection(this)
        }
    }

    private fun queryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                PurchaseCallback(0).acknowledgePurchases(purchases)
            } else {
                callback?.onError(result.debugMessage)
            }
        }
    }

    fun acknowledge(purchase: Purchase) {
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams(purchase.purchaseToken)) { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                recordPurchase(purchase)
                callback?.onSuccess()
            } else {
                callback?.onError(result.debugMessage)
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val pending = queryPending
        queryPending = false
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            if (pending) callback?.onError(billingResult.debugMessage)
            return
        }
        val params = QueryProductDetailsParams(listOf(ANNUAL_PRODUCT_ID), BillingClient.ProductType.SUBS)
        billingClient.queryProductDetailsAsync(params) { result, products ->
            PurchaseCallback.cacheAnnualProduct(result, ArrayList(products))
        }
        if (pending) queryPurchases()
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            PurchaseCallback(0).acknowledgePurchases(purchases)
        } else {
            callback?.onError(billingResult.debugMessage)
        }
    }

    /** The day the annual subscription ends (vipExpTime, set by recordPurchase). */
    fun nextResetDateText(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(AppEventsSettings.prefs.vipExpTime))
}
