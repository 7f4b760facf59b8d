/*
 * Builds the PendingIntents behind notification and widget clicks, which carry a destination id,
 * optional arguments and a form type to LoadingActivity, and later turns those same extras into a
 * launch of MainActivity. create writes the extra keys and show reads them, so a key renamed in
 * one place must be renamed in the other.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity

/**
 * Click targets of notifications, the notification bar and widgets. The click opens
 * LoadingActivity with NOTIFICATION_FORM_TYPE; when it is done, show() opens MainActivity at the
 * destination carried in "notification_dest_id", with the arguments as extras.
 */
object PendingIntentFactory {

    @JvmStatic
    @JvmOverloads
    fun create(context: Context, requestCode: Int, destId: Int, args: Bundle?, formType: Int = 0): PendingIntent {
        val intent = Intent(context, LoadingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("NOTIFICATION_FORM_TYPE", formType)
        intent.putExtra("notification_dest_id", destId)
        if (args != null) intent.putExtra("notification_args", args)
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent with the same
        // requestCode, so each distinct target needs its own requestCode.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    @JvmStatic
    fun show(context: Context, intent: Intent) {
        val destId = intent.getIntExtra("notification_dest_id", 0)
        val args = intent.getBundleExtra("notification_args")
        // Zero is the getIntExtra default, so a missing destination opens MainActivity at its
        // start screen, with the arguments as plain extras.
        if (destId == 0) {
            val main = Intent(context, MainActivity::class.java)
            main.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (args != null) main.putExtras(args)
            context.startActivity(main)
            return
        }
        // Any other id becomes a deep link into nav_main that builds the back stack up to destId
        // and is sent at once.
        NavDeepLinkBuilder(context)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.xml.nav_main)
            .setDestination(destId)
            .setArguments(args)
            .createPendingIntent()
            .send()
    }
}
