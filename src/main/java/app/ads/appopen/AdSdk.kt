/*
 * Starts the mobile ads SDK and turns each paid impression into analytics events, keeping a
 * running revenue total in preferences. initAds must run first, because it sets the flags that
 * loaders such as InterstitialManager check. It also hands the SDK an AdInitLatencyListener timed
 * from the same start. trackAdRevenue runs on a main-thread coroutine scope and logs the single
 * impression. Under a mutex it then adds that value to the stored TaichiTroasCache total, and
 * either reports and resets the total or saves it.
 */
package app.ads.appopen

import android.content.Context
import android.os.Bundle
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import app.util.AnalyticsLogger
import app.util.CacheFlow
import app.util.PrefsStore
import com.alterel.junk.cleaner.dradavo.App
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AdSdk {
    /**
     * Set only after MobileAds.initialize returns without throwing; InterstitialManager reads it
     * before requesting an ad.
     */
    var initialized = false
    private val scope = MainScope()
    /**
     * Serializes the read-add-write of the cached total, so two impressions tracked together
     * cannot both read the same old value and lose one amount.
     */
    private val revenueCacheMutex = Mutex()


    fun trackAdRevenue(app: Context, adValue: AdValue) {
        scope.launch {
            val adRevenueBundle = Bundle()
            // valueMicros is in millionths of the currency unit, so 2,500 micros gives 0.0025.
            val valueInUsd = adValue.valueMicros / 1_000_000.0
            val currencyCode = adValue.currencyCode
            AnalyticsLogger.logEvent2("AD_IMP_CUR_${currencyCode}")
            adRevenueBundle.putDouble("value", valueInUsd)
            adRevenueBundle.putString("currency", "USD")
            adRevenueBundle.putString(
                "precisionType",
                when (adValue.precisionType) {
                    0 -> "UNKNOWN"
                    1 -> "ESTIMATED"
                    2 -> "PUBLISHER_PROVIDED"
                    3 -> "PRECISE"
                    else -> "Invalid"
                }
            )
            Firebase.analytics.logEvent("Ad_Impression_Revenue", adRevenueBundle)
            revenueCacheMutex.withLock {
                // first() suspends until the flow emits once, so this takes a single snapshot of
                // the stored total rather than observing it.
                val cacheFlow = CacheFlow(
                    PrefsStore.commonPrefs.getValue(app, PrefsStore.storeProperties[0]).data, 0f
                ).first()
                val total = cacheFlow + valueInUsd.toFloat()


            val requiredTotal = AppEventsSettings.prefs.taichiValue.toFloat()

                // Report the accumulated revenue once it reaches the threshold, then reset the cache
                if (total >= requiredTotal) {
                    val bundle = Bundle()
                    bundle.putDouble("value", total.toDouble())
                    bundle.putString("currency", "USD")
                    Firebase.analytics.logEvent("Total_Ads_Revenue_001", bundle)
                    PrefsStore.commonPrefs
                        .getValue(app, PrefsStore.storeProperties[0])
                        .edit {
                            it[floatPreferencesKey("TaichiTroasCache")] = 0f
                        }
                } else {
                    PrefsStore.commonPrefs
                        .getValue(app, PrefsStore.storeProperties[0])
                        .edit {
                            it[floatPreferencesKey("TaichiTroasCache")] = total
                        }

                }
            }
        }
    }

    /**
     * Any exception is printed and swallowed, which leaves initialized false even though
     * adsInitRequested was already set to true.
     */
    fun initAds(context: Context) {
        try {
            ViewFinder.adsInitRequested = true
            val initStartTime: Long = System.currentTimeMillis()
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder()
                    .setTestDeviceIds(
                        listOf(
                            "YOUR_TEST_DEVICE_ID"
                        )
                    )
                    .build()
            )
            MobileAds.initialize(context, AdInitLatencyListener(initStartTime))
            initialized = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
