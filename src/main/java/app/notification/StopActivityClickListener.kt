/*
 * Finishes the StopActivity on click; the branch for type 0 and the branch for every other type
 * both call finish.
 */
package app.notification

import android.view.View
import com.alterel.junk.cleaner.dradavo.notify.StopActivity

class StopActivityClickListener(
    private val activity: StopActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val target = activity
        when (type) {
            0 -> {
                target.finish()
            }
            else -> {
                target.finish()
            }
        }
    }
}
