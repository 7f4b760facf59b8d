package app.splash

import com.alterel.junk.cleaner.dradavo.splash.SplashActivity
import com.facebook.appevents.ViewFinder

/**
 * Ends the splash phase, as LoadingFinishTask does for LoadingActivity: while the consent form
 * flow is open it only marks the splash as timed out (ConsentFormDismissListener goes on from
 * there); otherwise the app-open ad is shown or the app goes on.
 */
suspend fun SplashActivity.splashFinish() {
    if (ViewFinder.consentObtained) {
        timedOut = true
    } else {
        onTimeout()
    }
}
