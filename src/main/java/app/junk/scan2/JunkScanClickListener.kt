/*
 * Handles the scan screen's buttons, chosen by pos: 0 is back, 1 is skip, and any other value is
 * clean. Skip and clean both navigate to destination 2131363710 and differ only in start_type,
 * which is 2 for skip and 1 for clean. Skip also sets the view model's scanResultSize to -1 before
 * leaving.
 */
package app.junk.scan2

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import app.navigation.NavigationHelper
import com.alterel.junk.cleaner.dradavo.R
import app.util.AnalyticsLogger
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import com.facebook.appevents.ViewFinder

class JunkScanClickListener(
    private val fragment: JunkScanFragment,
    private val pos: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (pos) {
            0 -> back()
            1 -> skip()
            else -> clean()
        }
    }

    private fun back() {
        // Back is ignored unless the fragment reports itself active.
        if (!fragment.isActive) return
        AnalyticsLogger.logEvent2("JUNK_SCAN_RT")
        fragment.backCallback.showDialog(fragment.parentFragmentManager)
    }

    private fun skip() {
        fragment.viewModel.scanResultSize = -1L
        AnalyticsLogger.logEvent2("JUNK_MID_SKIP")
        val args = Bundle().apply { putInt("start_type", 2) }
        NavigationHelper.findNavController(fragment)?.navigateSafely(2131363710, args)
    }

    private fun clean() {
        // With nothing selected, the user is told through i_2.s, and neither logging nor
        // navigation happens.
        if (!fragment.hasSelection) {
            i_2.s(fragment.context, fragment.getString(2131953455))
            return
        }
        if (ViewFinder.isGuideVariant) AnalyticsLogger.logEvent2("GUIDE_CLEAN_CLK")
        else AnalyticsLogger.logEvent2("JUNK_CLEAN_CLK")

        // Only on API 30 or later, and only when hasPendingUpdate is set, is the system
        // clear-app-cache screen launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && fragment.hasPendingUpdate) {
            fragment.context?.let { context ->
                g_2.o().appCacheClearTime = System.currentTimeMillis()
                val intent = Intent("android.os.storage.action.CLEAR_APP_CACHE")
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                AnalyticsLogger.logEvent2("JUNK_APP_CACHE_CLEANED")
            }
        }

        // Navigation happens whether or not the system screen was launched.
        val args = Bundle().apply { putInt("start_type", 1) }
        NavigationHelper.findNavController(fragment)?.navigateSafely(2131363710, args)
    }
}
