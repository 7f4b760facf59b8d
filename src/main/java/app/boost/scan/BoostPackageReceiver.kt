package app.boost.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.Html
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment

/**
 * Hears PACKAGE_RESTARTED while the phone boost list is shown: an app the user force-stopped
 * leaves the list, and the "running/total" count goes down.
 */
class BoostPackageReceiver(private val fragment: BoostScannedFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val packageName = intent.data?.schemeSpecificPart ?: return
        val adapter = fragment.appAdapter ?: return
        if (adapter.remove(packageName)) {
            val total = fragment.apps?.size ?: 0
            fragment.binding?.selectedCountText?.text =
                Html.fromHtml("<font color=\"#0075FF\">" + adapter.itemCount + "</font>/" + total)
        }
    }
}
