package wallpaper

import android.content.Intent
import android.view.View
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity

/**
 * Clicks of the wallpaper guide: 0 (the image) closes it, 1 (the text) opens the wallpaper screen
 * in its place.
 */
class GuideClickListener(private val activity: WalllPaperGuideActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            AnalyticsLogger.logEvent2("WP_GUIDE_CLOSE")
        } else {
            activity.startActivity(Intent(activity, WalllPaperActivity::class.java))
        }
        activity.finish()
    }
}
