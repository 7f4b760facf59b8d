package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentSender

/**
 * The final receiver of the legacy INSTALL_SHORTCUT broadcast: once the launcher has taken the
 * shortcut, it fires the confirmation sender, as ShortcutManager does on newer systems.
 */
class IntentSenderReceiver(private val sender: IntentSender) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            sender.sendIntent(context, 0, null, null, null)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }
}
