/*
 * Builds an object lazily for the scan fragment: kind 0 gives a BackPressCallback, and any other
 * kind gives a ValueAnimator.
 */
package app.boost.scan

import android.animation.ValueAnimator
import app.largefiles.BackPressCallback
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import kotlin.jvm.internal.Lambda

internal class PhoneBoostScanAnimatorLambda(private val fragment: PhoneBoostScanFragment, private val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when(kind) {
        0 -> BackPressCallback(fragment, 11)
        else -> ValueAnimator().apply {
            setIntValues(0)
            // scanDurationMs is read each time invoke runs, and every call builds a new animator.
            duration = fragment.scanDurationMs
    }}
}
