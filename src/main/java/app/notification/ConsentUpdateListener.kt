/*
 * Receives the result of the consent update that setupConsent requests. On failure it logs the
 * form error message and shows the splash content while the activity still reports it pending. On
 * success it sets ViewFinder.consentObtained and launches ConsentFormTask in the activity's
 * lifecycleScope, so that coroutine is cancelled when the activity is destroyed.
 */
package app.notification

import com.facebook.appevents.ViewFinder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

class ConsentUpdateListener(
    private val activity: LoadingActivity
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        String.format("%d: %s", formError.errorCode, formError.message)
        val param = Pair("valueParams", formError.message)
        AnalyticsLogger.logEvent2("CMP_UPDATE_FAIL", param)

        if (activity.splashPending) {
            activity.showSplashContent()
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        AnalyticsLogger.logEvent2("CMP_UPDATE_SUC")
        ViewFinder.consentObtained = true
        activity.lifecycleScope.launch(block = ConsentFormTask(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
