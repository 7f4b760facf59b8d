package callbacks

import android.content.Context
import android.view.View
import app.settings.SettingsFragment
import app.ui.binding.CallaNixBinding
import app.util.AnalyticsLogger
import app.util.ResultCallback
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder

/**
 * The restore-purchase result of the settings page (kind 6). A restored subscription is reported
 * and the page shows its premium rows; anything else is reported as a failed restore.
 */
class TaskExecutor(
    val fragment: SettingsFragment,
    val context: Context,
    val binding: CallaNixBinding,
    val kind: Int
) : ResultCallback {

    override fun onSuccess() {
        if (!AppEventsSettings.prefs.o()) {
            onError(null)
            return
        }
        AnalyticsLogger.logEvent2("RESTORE_SUC")
        ViewFinder.showToast(context, context.getString(R.string.restore_success))
        binding.adCard.visibility = View.GONE
        binding.promoLayout.visibility = View.VISIBLE
        binding.premiumBanner.visibility = View.VISIBLE
        binding.premiumIcon.visibility = View.VISIBLE
    }

    override fun onError(str: String?) {
        AnalyticsLogger.logEvent2("RESTORE_FAIL")
        ViewFinder.showToast(context, context.getString(R.string.restore_fail))
    }
}
