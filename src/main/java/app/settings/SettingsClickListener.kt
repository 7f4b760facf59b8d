/*
 * Handles taps on settings rows by branching on the integer passed at construction, so one
 * listener class serves several rows of the settings fragment. Each branch reads the fragment's
 * context, activity or fragment manager at click time rather than holding them, and three of the
 * five branches log an analytics event before acting.
 */
package app.settings

import android.content.Intent
import android.view.View
import app.dialogs.RatingDialog
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperActivity
import com.alterel.junk.cleaner.dradavo.web.WebViewActivity
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder

// type picks the action: 0 wallpaper, 1 rating, 2 privacy policy, 3 language, anything else VIP
class SettingsClickListener(private val fragment: SettingsFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val f = this.fragment
        when (this.type) {
            0 -> {
                AnalyticsLogger.logEvent2("SET_WP_CLK")
                // The context is null once the fragment is detached, so the launch is skipped in
                // that case.
                f.context?.let {
                    it.startActivity(Intent(it, WalllPaperActivity::class.java))
                }
            }

            1 -> {
                val dialog = RatingDialog()
                // The activity is handed over as is and may be null for a detached fragment.
                dialog.hostActivity = f.activity
                dialog.showSafely(f.parentFragmentManager)
            }

            2 -> {
                f.activity?.let { a ->
                    a.startActivity(Intent(a, WebViewActivity::class.java).apply {
                        // The page address travels as the "url" string extra.
                        putExtra("url", "https://docs.example/privacy-policy")
                    })
                }
            }

            3 -> {
                AnalyticsLogger.logEvent2("LANG_CLK")
                // The nav controller lookup can return null, in which case the tap does nothing.
                NavigationHelper.findNavController(f)?.navigateSafely(com.alterel.junk.cleaner.dradavo.R.id.languageFragment)
            }

            else -> {
                AnalyticsLogger.logEvent2("SETTINGS_VIP_CLK")
                // The VIP screen opens only once setup is complete; otherwise a toast is shown
                // with a string resolved from the application-wide context.
                if (AppUtils.isSetupComplete()) {
                    f.startActivity(Intent(f.context, VipActivity::class.java))
                } else {
                    ViewFinder.showToast(
                        f.context, AppEventsSettings.appContext.resources.getString(com.alterel.junk.cleaner.dradavo.R.string.milestone_mission_failed_message)
                    )
                }
            }
        }
    }
}
