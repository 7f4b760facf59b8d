/*
 * Routes each touch event by mode: 0 feeds the source's gesture detector, 1 goes to
 * AndroidWebViewContainer.a, any other to TouchableView.handleTouch.
 */
package app.ads

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import widgets.TouchableView

class TouchHandler(
    val source: Any?,
    val mode: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // source is cast to the type its mode expects, so a mismatched pair throws
        // ClassCastException.
        val result = when (mode) {
            0 -> {
                val listener = source as IChartBoostAdsListener?
                if (listener != null) {
                    (listener.gestureDetector as GestureDetector).onTouchEvent(event)
                }
                // Mode 0 consumes only move events; other actions return false and reach the
                // view's own handling, even with a null source.
                if (event.action == MotionEvent.ACTION_MOVE) {
                    true
                } else {
                    false
                }
            }
            1 -> AndroidWebViewContainer.a(source as AndroidWebViewContainer, v, event)
            else -> TouchableView.handleTouch(source as TouchableView, v, event)
        }
        return result
    }
}
