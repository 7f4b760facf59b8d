package app.callanix.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import app.battery.TaggedDelegate
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment
import widget.ViewContainer

class AnimatedTextListener(
    val view: View,
    val type: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Types 0 and 1 each update one value and rebuild the text from both, so the other value
        // keeps its last animated state. Other types redraw the parent of the ViewContainer held
        // by a TaggedDelegate target.
        when (type) {
            0 -> {
                (target as CallaNixFragment).apply {
                    (view as TextView).apply {
                        useTimeValue = animation.animatedValue as Int
                        text = getString(
                            2131953038,
                            useTimeValue.toString(),
                            sizeValue.toString()
                        )
                    }
                }
            }
            1 -> {
                (target as CallaNixFragment).apply {
                    (view as TextView).apply {
                        sizeValue = animation.animatedValue as Int
                        text = getString(
                            2131953038,
                            useTimeValue.toString(),
                            sizeValue.toString()
                        )
                    }
                }
            }
            else -> (target as TaggedDelegate).target.let { (it as ViewContainer).view.parent as View }.invalidate()
        }
    }
}
