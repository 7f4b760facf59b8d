/*
 * Maps one action code, fixed per listener instance, to a home-screen response: a click navigates
 * through the fragment's nav controller, starts an activity, or calls a navigation helper on the
 * fragment, and every branch except 9 and 17 to 19 logs an analytics event. The listener keeps no
 * state of its own. It reads and writes flags on the fragment (notificationChecked,
 * firstMainVisit) and on the object returned by g_2.o(), so the same code always takes the same
 * branch, but the destination may depend on those flags.
 */
package app.home2

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.content.Intent
import android.view.View
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.device.usage.BrineLiaActivity
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperActivity
import com.facebook.appevents.ViewFinder
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.isNotificationListenerEnabled
import app.util.navigateSafely

/**
 * Handles a home-screen click; action picks the branch, and any value outside 0..15 and 17..19
 * takes the default branch. Navigation does nothing when navController is null.
 */
internal class HomeClickListener(
    private val fragment: NewHomeFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * Branches that need the host activity or context return early when the fragment is detached,
     * so such a click does nothing beyond any event logged before the check; action 10, for
     * example, logs MAIN_WP_CLK before its null-context return.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                NewHomeFragment.sHomeConfigValue
                fragment.navController?.navigateSafely(2131363735)
                AnalyticsLogger.logEvent2("MAIN_SC_CLK")
            }
            1 -> {
                NewHomeFragment.sHomeConfigValue
                AnalyticsLogger.logEvent2("MAIN_BAT_CLK")
                fragment.navController?.navigateSafely(2131363724)
            }
            2 -> {
                NewHomeFragment.sHomeConfigValue
                AnalyticsLogger.logEvent2("MAIN_LAR_CLK")
                fragment.navigateToLargeFiles()
            }
            3 -> {
                NewHomeFragment.sHomeConfigValue
                // Set before the activity check, so the fragment records the tap even when the
                // permission request cannot be made.
                fragment.notificationChecked = true
                AnalyticsLogger.logEvent2("MAIN_NOTI_CLK")
                val act = fragment.activity ?: return
                // Set only when an activity exists and immediately before the request, so the flag
                // is raised only on the path that really asks for permission.
                ViewFinder.skipNextBackground = true
                AppUtils.requestNotificationPermission(act)
            }
            4 -> {
                NewHomeFragment.sHomeConfigValue
                AnalyticsLogger.logEvent2("MAIN_ST_CLK")
                fragment.navController?.navigateSafely(2131363737)
            }
            5 -> {
                NewHomeFragment.sHomeConfigValue
                val act = fragment.activity ?: return
                // Opens the subscription screen only once setup is complete; otherwise it passes
                // the subscription_agree string to i_2.s. The event below is logged in both cases,
                // after that choice.
                if (AppUtils.isSetupComplete()) {
                    fragment.startActivity(Intent(act, VipActivity::class.java))
                } else {
                    i_2.s(
                        fragment.context,
                        g_2.m().resources.getString(R.string.subscription_agree)
                    )
                }
                AnalyticsLogger.logEvent2("MAIN_SUB_ICON")
            }
            // Both codes share one handler, so 6 and 7 log the same event and cannot be told apart
            // in analytics.
            6, 7 -> {
                NewHomeFragment.sHomeConfigValue
                AnalyticsLogger.logEvent2("MAIN_BUTT_CLK")
                fragment.onMainButtonClick()
            }
            8 -> {
                NewHomeFragment.sHomeConfigValue
                AnalyticsLogger.logEvent2("DUP_MAIN_CLK")
                fragment.navController?.navigateSafely(2131363736)
            }
            // Makes the same choice as action 5 but logs no event.
            9 -> {
                NewHomeFragment.sHomeConfigValue
                val act = fragment.activity ?: return
                if (AppUtils.isSetupComplete()) {
                    fragment.startActivity(Intent(act, VipActivity::class.java))
                } else {
                    i_2.s(
                        fragment.context,
                        g_2.m().resources.getString(R.string.subscription_agree)
                    )
                }
            }
            10 -> {
                NewHomeFragment.sHomeConfigValue
                AnalyticsLogger.logEvent2("MAIN_WP_CLK")
                val ctx = fragment.context ?: return
                ctx.startActivity(Intent(ctx, WalllPaperActivity::class.java))
            }
            11 -> {
                NewHomeFragment.sHomeConfigValue
                AnalyticsLogger.logEvent2("MAIN_CS_CLK")
                // The isClockShowGuide flag is read on each click, so the destination changes as
                // soon as that flag does.
                if (g_2.o().isClockShowGuide) {
                    fragment.navController?.navigateSafely(2131363722)
                } else {
                    fragment.navController?.navigateSafely(2131363721)
                }
            }
            12 -> {
                NewHomeFragment.sHomeConfigValue
                AnalyticsLogger.logEvent2("MAIN_DEEP_CLK")
                fragment.navigateToStorageAccess()
            }
            13 -> {
                NewHomeFragment.sHomeConfigValue
                // Cleared before the listener check, so any tap resets the first-use flag,
                // whichever destination follows.
                g_2.o().firstUseNotifyCollect = false
                AnalyticsLogger.logEvent2("MAIN_NC_CLK")
                // requireContext throws if the fragment is detached, unlike the null checks in the
                // other branches.
                val ctx = fragment.requireContext()
                // The destination depends on whether notification-listener access is already
                // granted.
                if (isNotificationListenerEnabled(ctx)) {
                    fragment.navController?.navigateSafely(2131363731)
                } else {
                    fragment.navController?.navigateSafely(2131363732)
                }
            }
            14 -> {
                NewHomeFragment.sHomeConfigValue
                AnalyticsLogger.logEvent2("MAIN_JUNK_CLK")
                fragment.navigateToJunkClean()
            }
            15 -> {
                NewHomeFragment.sHomeConfigValue
                fragment.navigateToJunkClean()
                // Navigation happens first. While firstMainVisit is true a tap logs two events,
                // FIR_MAIN_BUTT_CLK and MAIN_BUTT_JUNK_CLK; otherwise it logs only the second.
                if (fragment.firstMainVisit) {
                    AnalyticsLogger.logEvent2("FIR_MAIN_BUTT_CLK")
                }
                AnalyticsLogger.logEvent2("MAIN_BUTT_JUNK_CLK")
            }
            // Actions 17 to 19 use resource ids and log no event. Code 16 is not listed, so it
            // falls to the default branch.
            17 -> fragment.navController?.navigateSafely(R.id.callaNixScanFragment)
            18 -> fragment.context?.let { it.startActivity(Intent(it, BrineLiaActivity::class.java)) }
            19 -> fragment.navController?.navigateSafely(R.id.networkScanFragment)
            else -> {
                NewHomeFragment.sHomeConfigValue
                AnalyticsLogger.logEvent2("MAIN_COM_CLK")
                // Default branch: isPhotoGuide, checked on each click, picks between the two photo
                // destinations.
                if (g_2.o().isPhotoGuide) {
                    fragment.navController?.navigateSafely(2131363726)
                } else {
                    fragment.navController?.navigateSafely(2131363727)
                }
            }
        }
    }
}
