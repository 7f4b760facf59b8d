/*
 * Routes billing and ad-revenue callbacks. Each purchase in a list is either sent to
 * BillingManager for acknowledgement or recorded and reported as a success, while an empty list
 * reports list_empty and sets isPurchased to false. Product-detail results are scanned for the
 * annual product, and its first offer's formatted price is stored in BillingManager. Paid ad
 * events pass their value to AdSdk revenue tracking.
 */
package app.util

import app.ads.appopen.AdSdk
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

// Purchase-list and paid-ad-event callback; kind tells the call sites apart.
class PurchaseCallback(@JvmField val kind: Int) : OnPaidEventListener {

    fun acknowledgePurchases(list: List<Purchase>) {
        if (list.isNotEmpty()) {
            for (purchase in list) {
                purchase.toString()
                // When c has no acknowledged key, optBoolean returns true, so the purchase is
                // recorded; only an explicit false sends it to acknowledge and skips recording and
                // success.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    BillingManager.acknowledge(purchase)
                    continue
                }
                recordPurchase(purchase)
                BillingManager.callback?.onSuccess()
            }
        } else {
            BillingManager.callback?.onError("list_empty")
            com.facebook.appevents.g_2.o().isPurchased = false
        }
    }

    override fun onPaidEvent(value: AdValue) {
        AdSdk.trackAdRevenue(com.facebook.appevents.g_2.m(), value)
    }

    companion object {
        @JvmStatic
        fun cacheAnnualProduct(billingResult: BillingResult, list: ArrayList<ProductDetails>) {
            list.toString()
            if (list.isNotEmpty()) {
                for (product in list) {
                    if (product.productId == "annual_1009") {
                        BillingManager.annualProduct = product
                    }
                }
                val annualProduct = BillingManager.annualProduct
                if (annualProduct != null && "annual_1009" == annualProduct.productId) {
                    // A null offer list or an empty offer or phase list throws, and the fixed
                    // default price is used.
                    val price = try {
                        annualProduct.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "\$9.99"
                    }
                    BillingManager.annualPrice = price
                }
            }
        }
    }
}
