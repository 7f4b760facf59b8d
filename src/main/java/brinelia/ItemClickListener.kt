package brinelia

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.R

/** Settings row clicks that need no fragment. Kind 1 (feedback) opens a mail app with a subject. */
class ItemClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) {
            AnalyticsLogger.logEvent2("SETTINGS_FEEDBACK_CLK")
            val ctx = view.context
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.app_name))
            try {
                ctx.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
