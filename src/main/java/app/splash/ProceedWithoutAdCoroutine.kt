package app.splash

import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.splash.FirstOpenActivity
import com.alterel.junk.cleaner.dradavo.splash.SplashActivity
import com.facebook.appevents.AppEventsSettings

/**
 * Leaves the splash, as launchRoute does for LoadingActivity. A hot start only closes it, back to
 * the screen the user was on. Otherwise the storage guide opens while the app has never reached
 * the main screen and has no storage access, and MainActivity in every other case.
 */
suspend fun SplashActivity.proceedToNext() {
    if (!hotStart) {
        val storageGranted = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
        }
        val target = if (AppEventsSettings.prefs.isFirstIntoMain && !storageGranted) {
            FirstOpenActivity::class.java
        } else {
            MainActivity::class.java
        }
        startActivity(Intent(this, target))
    }
    finish()
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}
