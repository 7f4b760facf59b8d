/*
 * Decides which screen follows the loading screen, and in every branch finishes it with a fade
 * transition.
 */
package app.notification

import android.content.Intent
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity
import com.alterel.junk.cleaner.dradavo.vip.VipActivity

suspend fun LoadingActivity.launchRoute() {
    val notifyType = intent.getIntExtra("NOTIFICATION_FORM_TYPE", 0)
    // Type 90011 opens VipActivity and passes the same type on, but only when setup is complete.
    // Any other type, including the default 0 when the extra is absent, goes to
    // PendingIntentFactory.show.
    if (notifyType == 90011 && AppUtils.isSetupComplete()) {
        val vipIntent = Intent(this, VipActivity::class.java).apply {
            putExtra("NOTIFICATION_FORM_TYPE", 90011)
        }
        startActivity(vipIntent)
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    } else {
        try {
            PendingIntentFactory.show(applicationContext, intent)
        } catch (e: Exception) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
