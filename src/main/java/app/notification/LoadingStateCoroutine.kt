/*
 * Passes the activity's current adShown flag to LoadingActivity.finishAfterDelay.
 */
package app.notification

import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity

suspend fun LoadingActivity.loadingState() {
    val needsFetch = adShown
    LoadingActivity.finishAfterDelay(this, needsFetch)
}
