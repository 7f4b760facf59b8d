package brinelia

import android.view.View
import android.view.animation.Animation

/**
 * Shows or hides a page of the usage screen around its slide: codes 0 and 2 are the page coming
 * in (shown when the slide starts), 1 and 3 the page going out (hidden when it ends).
 */
class AnimationEndListener(val view: View, val code: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        if (code == 0 || code == 2) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (code == 1 || code == 3) {
            view.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
