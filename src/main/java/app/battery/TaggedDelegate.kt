/*
 * Serves both as an SVGA parse callback and as the restore-result callback, working on one untyped
 * target. A parsed movie is wrapped in a drawable and set on the target view. A restore result is
 * logged as success or failure; on success the VIP success handler runs on the main thread,
 * otherwise a failure message is shown.
 */
package app.battery

import app.util.AnalyticsLogger
import app.util.ResultCallback
import app.vip.handleVipSuccess

import androidx.lifecycle.lifecycleScope

import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each callback casts target, so it must be an SVGAImageView for parse callbacks and a VipActivity
 * for restore callbacks, or the cast throws ClassCastException.
 */
class TaggedDelegate(var target: Any?, val kind: Int) : SVGAParser.ParseCompletion, ResultCallback {

    public override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        val sVGAImageView = target as SVGAImageView
        sVGAImageView.setImageDrawable(drawable)
        sVGAImageView.e()
    }

    /** A movie that fails to parse leaves the view as it is. */
    override fun onError() {
    }

    public override fun onSuccess() {
        val app = App.instance
        val restored = com.facebook.appevents.g_2.o().o()
        val activity = target as VipActivity
        if (restored) {
            AnalyticsLogger.logEvent2("RESTORE_SUC")
            val scope = activity.lifecycleScope
            // lifecycleScope cancels this job if the activity is destroyed before it runs.
            scope.launch(Dispatchers.Main) { handleVipSuccess(activity) }
        } else {
            AnalyticsLogger.logEvent2("RESTORE_FAIL")
            com.facebook.appevents.i_2.s(activity, activity.getString(R.string.restore_fail))
        }
    }

    /**
     * The error text is ignored; this logs the same failure event as an unrestored success.
     */
    public override fun onError(error: String?) {
        AnalyticsLogger.logEvent2("RESTORE_FAIL")
        val activity = target as VipActivity
        com.facebook.appevents.i_2.s(activity, activity.getString(R.string.restore_fail))
    }
}
