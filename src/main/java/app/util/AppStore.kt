package app.util

import android.app.Activity
import android.content.Intent
import com.alterel.junk.cleaner.dradavo.MainActivity

/** Brings the app back from a settings page the user was sent to. */
object AppStore {
    fun startAppInActivity(activity: Activity) {
        activity.startActivity(
            Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }
}
