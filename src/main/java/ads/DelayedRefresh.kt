package ads

import com.alterel.junk.cleaner.dradavo.device.usage.BrineLiaActivity

/**
 * Posted shortly after the usage screen sends the user to an app's details page: redraws both
 * usage lists from what the activity holds.
 */
class DelayedRefresh(val activity: BrineLiaActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.refreshDisplayList()
        activity.refreshSecondaryEmptyState()
    }
}
