/*
 * Handles taps on the VIP screen, choosing one of four actions by the integer given at
 * construction: closing the screen, buying a subscription, opening the privacy policy page, or
 * restoring purchases. The purchase and restore paths first check the network and log analytics
 * events. Both then hand work to BillingManager's shared state, with results delivered to a
 * callback object rather than returned here.
 */
package app.vip

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.adapter.TypedWrapper
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import app.battery.TaggedDelegate
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.BillingManager
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.web.WebViewActivity
import com.facebook.appevents.ViewFinder
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * One instance serves one button; the same VipActivity is used as the Context, as the host for the
 * billing flow, and as the source of strings.
 */
class VipClickListener(private val activity: VipActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any value other than 0, 1 or 2, including negative ones, runs the restore branch.
        when (action) {
            0 -> {
                val defaultFormType = VipActivity.defaultFormType
                activity.exitActivity()
            }
            1 -> {
                val activity = activity
                val formType = VipActivity.defaultFormType
                AnalyticsLogger.logEvent2("VIP_POP_GO_CLK")
                // With no network, the tap logs VIP_FAIL and returns before any BillingManager
                // state is touched.
                if (!AppUtils.isNetworkAvailable(activity)) {
                    i_2.s(activity, activity.getString(2131953959))
                    AnalyticsLogger.logEvent2("VIP_FAIL")
                    return
                }
                // This flag is set before the readiness check, so it stays true even when the tap
                // ends in the onError fallback below.
                ViewFinder.skipNextBackground = true
                val subset = TypedWrapper(activity, 3)
                // The callback is registered before the readiness check, so both the launched
                // purchase and the fallback error report go through this same object.
                BillingManager.pendingCallback = subset
                if (BillingManager.isReady) {
                    val listener = BillingManager.listener
                    if (listener != null) {
                        // The last subscription offer's token is the one used for the purchase
                        val offers = listener.subscriptionOfferDetails
                        var offerToken = ""
                        if (offers != null) {
                            // Each pass overwrites the token, so only the last offer counts: for
                            // offers [A, B], B's token is used; a null or empty list leaves it
                            // empty.
                            for (offer in offers as List<ProductDetails.SubscriptionOfferDetails>) {
                                offerToken = offer.offerToken
                            }
                        }
                        // The last subscription offer token must be non-empty, or this throws
                        // IllegalArgumentException before any billing call.
                        require(!TextUtils.isEmpty(offerToken)) { "offerToken can not be empty" }
                        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(listener)
                            .setOfferToken(offerToken)
                            .build()
                        val flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(listOf(productParams))
                            .build()
                        // The result arrives through BillingManager's purchases listener, which
                        // hands it to pendingCallback.
                        BillingManager.billingClient.launchBillingFlow(activity, flowParams)
                        // Returning here skips the fallback, so onError runs only when the flow
                        // was never launched.
                        return
                    }
                }
                // This is reached when the billing client is not ready or no product details are
                // stored.
                subset.onError(g_2.m().resources.getString(2131953959))
            }
            2 -> {
                val defaultFormType = VipActivity.defaultFormType
                val host: Activity = activity
                val formType = host
                // The page address is passed as the "url" extra.
                val intent = Intent(host, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "https://privacy.example/policy"
                )
                formType.startActivity(intent)
            }
            else -> {
                val defaultFormType = VipActivity.defaultFormType
                val context: Context = activity
                AnalyticsLogger.logEvent2("SETTINGS_RESTORE_CLK")
                // Restore uses the same network check as purchase, but with its own message and a
                // RESTORE_FAIL event.
                if (!AppUtils.isNetworkAvailable(context)) {
                    i_2.s(context, context.getString(2131953655))
                    AnalyticsLogger.logEvent2("RESTORE_FAIL")
                    return
                }
                // When this check is true, restore stops with a message and logs the same failure
                // event as the offline case.
                if (g_2.o().o()) {
                    i_2.s(context, context.getString(2131953866))
                    AnalyticsLogger.logEvent2("RESTORE_FAIL")
                    return
                }
                val currentProduct = BillingManager.listener
                // Subscription results go to the TaggedDelegate, not back to this listener.
                BillingManager.queryActiveSubscriptions(TaggedDelegate(context, 3))
            }
        }
    }
}
