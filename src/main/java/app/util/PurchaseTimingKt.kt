/*
 * Time gates and purchase bookkeeping over the shared preferences object config. Each gate
 * subtracts a stored epoch-millisecond time from System.currentTimeMillis() and compares the gap
 * with a fixed threshold, so a stored 0 always reads as due. isReminderDue is the exception,
 * because it first requires battery at 35 or below. recordPurchase parses a Billing purchase's
 * JSON, sets vipStatus, and sets vipExpTime one year after purchaseTime only for the annual
 * product, which formatExpireTime later renders as a date.
 */
package app.util

import com.android.billingclient.api.Purchase
import com.facebook.appevents.AppEventsSettings
import org.json.JSONObject

val config: BatteryDataStore = AppEventsSettings.prefs


val isUsageCheckDue: Boolean
    get() {
        val now = System.currentTimeMillis()
        // 900000 ms is 15 minutes since adImpressionTimestamp.
        val diff = now - config.adImpressionTimestamp

        return diff > 900000L
    }

val isCacheExpired: Boolean
    get() {
        val now = System.currentTimeMillis()
        val runTime = config.boostRedItemTime
        val diff = now - runTime
        // 300000 ms is 5 minutes: a boostRedItemTime 4 minutes old gives false, and one 6 minutes
        // old gives true.
        return runTime == 0L || diff > 300000
    }

fun recordPurchase(purchase: Purchase) {
    // optLong yields 0 when purchaseTime is absent, which would put a later expiry near the epoch.
    val token = JSONObject(purchase.originalJson)
    val purchaseSuccessTime = token.optLong("purchaseTime")
    // vipStatus is set for every purchase passed in, before any product id is checked.
    AppEventsSettings.prefs.vipStatus = true
    val productList: ArrayList<String> = ArrayList()
    // Accepts either a productIds array or a single productId field, collecting both forms into
    // productList.
    if (token.has("productIds")) {
        val productIds = token.optJSONArray("productIds")
        if (productIds != null) {
            var index: Int = 0
            while (true) {
                if (index >= productIds.length()) break
                productList.add(productIds.optString(index))
                index++
            }
        }
    } else if (token.has("productId")) {
        productList.add(token.optString("productId"))
    }

    var checkVipContains = false
    if (productList.isNotEmpty()) {
        for (productId in productList) {
            if ("annual_1009" == productId) {
                checkVipContains = true
                break
            }
        }
    }
    if (checkVipContains) {
        // Only annual_1009 sets an expiry, 31,536,000,000 ms (365 days) after purchaseTime. The
        // Int product reaches 31,536,000 before widening with 1000L, so it does not overflow.
        AppEventsSettings.prefs.vipExpTime = purchaseSuccessTime + 365 * 24 * 60 * 60 * 1000L
    }
}

val isTertiaryCacheExpired: Boolean
    get() {
        val now = System.currentTimeMillis()
        val runTime = config.lastSafetyFileScan
        return runTime == 0L || now - runTime > 300000
    }

val isSecondaryCacheExpired: Boolean
    get() {
        val now = System.currentTimeMillis()
        val runTime = config.junkHomeTime
        return runTime == 0L || now - runTime > 300000
    }

val isQuaternaryCacheExpired: Boolean
    get() {
        val now = System.currentTimeMillis()
        val runTime = config.lastHomeType
        return runTime == 0L || now - runTime > 300000
    }

val isReminderDue: Boolean
    get() {
        // Due only when the level is 35 or lower and more than 3 hours (10,800,000 ms) have passed
        // since batteryOptTime.
        val level = BatteryLevelReader.read()
        if (level > 35) return false
        val now = System.currentTimeMillis()
        val last = config.batteryOptTime
        return now - last > 3 * 60 * 60 * 1000L
    }
val isStatusCacheExpired: Boolean
    get() {
        val now = System.currentTimeMillis()
        val runTime = config.batterySaverTime
        return runTime == 0L || now - runTime > 300000
    }
val isLastCheckOld: Boolean
    get() {
        val now = System.currentTimeMillis()
        val then = config.notificationTime
        // Due after 5 minutes (300000 ms) since notificationTime.
        return now - then > 5 * 60 * 1000L
    }
val isThreeMinuteCheckDue: Boolean
    get() {
        val now = System.currentTimeMillis()
        val then = config.virusTime
        // The threshold here is 5 minutes since virusTime.
        return now - then > 5 * 60 * 1000L
    }
val isHourlyCheckDue: Boolean
    get() {
        // This gate and isFourHourCheckDue both read getJunkCleanTime2. This one passes after
        // 300000 ms (5 minutes), the other after 14,400,000 ms (4 hours).
        return config.getJunkCleanTime2() == 0L || System.currentTimeMillis() - config.getJunkCleanTime2() > 5 * 60 * 1000
    }
val isFourHourCheckDue: Boolean
    get() {
        return config.getJunkCleanTime2() == 0L || System.currentTimeMillis() - config.getJunkCleanTime2() > 4 * 60 * 60 * 1000
    }
val isFifteenMinutesElapsed: Boolean
    get() {
        val now = System.currentTimeMillis()
        val last = config.adRequestAnalyticsIndex24Hour
        // adRequestAnalyticsIndex24Hour is treated as a timestamp here, and the gate is due 15
        // minutes after it.
        return now - last > 900000L
    }

/** The subscription's expiry date (vipExpTime), as shown on the settings premium card. */
fun formatExpireTime(): String =
    java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date(config.vipExpTime))
