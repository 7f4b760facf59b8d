/*
 * Animator listener that runs one of two follow-up actions, chosen by type, and casts view and
 * payload to whatever that type expects. For type 0 it shows a TextView as the animation starts.
 * For any other type it switches a speed-test view holder to its progress state when the animation
 * ends, then queues a download request. Cancel and repeat events do nothing.
 */
package app.util

import android.animation.Animator
import android.view.View
import android.widget.TextView
import app.battery.GeneralHolder
import app.speedtest.SpeedTestProgressCallback
import app.ui.binding.SpeedTestViewHolder
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import java.util.ArrayList
import java.util.UUID

class AnimListener(
    val type: Int,
    val view: Any,
    val payload: Any
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
            }

            else -> {
                val holder = view as SpeedTestViewHolder
                holder.resultContainer.visibility = View.VISIBLE
                holder.startLayout.visibility = View.GONE
                holder.progressLayout.visibility = View.VISIBLE
                val sa = payload as SpeedTestFragment
                // A random UUID makes each URL distinct, so repeated runs do not reuse a cached
                // response.
                val req = "${sa.baseUrl}download?nocache=${UUID.randomUUID()}&guid=${sa.guid}&size=25000000"
                val opId = ArrayList<Double>()
                GeneralHolder.getInstance().enqueueRequest(req, SpeedTestProgressCallback(sa, holder, opId, 0))
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
                val textView = view as TextView
                textView.visibility = View.VISIBLE
                val textToSet = payload as String
                // An empty payload leaves the view's current text in place.
                if (textToSet.length > 0) {
                    textView.text = textToSet
                }
            }

            else -> {}
        }
    }

    private fun onStartAnim(animation: Animator) {
    }

    private fun onEndAnim(animation: Animator) {
    }

    private fun onRepeatAnim(animation: Animator) {
    }
}
