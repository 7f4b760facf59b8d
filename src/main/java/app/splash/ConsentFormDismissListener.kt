package app.splash

import android.app.Activity
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity
import com.alterel.junk.cleaner.dradavo.splash.SplashActivity
import com.facebook.appevents.ViewFinder
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Called when the consent form closes, or at once when none is needed. Kind 0 serves
 * SplashActivity, 1 LoadingActivity. The form flow is over, so the flag that held the splash is
 * cleared, and a splash that timed out while the form was up goes on.
 */
class ConsentFormDismissListener(private val activity: Activity, private val kind: Int) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        ViewFinder.consentObtained = false
        when (kind) {
            0 -> {
                val splash = activity as SplashActivity
                if (splash.timedOut) {
                    splash.onTimeout()
                }
            }
            else -> {
                val loading = activity as LoadingActivity
                if (loading.splashActive) {
                    loading.onSplashTimeout()
                }
            }
        }
    }
}
