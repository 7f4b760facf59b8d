package app.boost.scan

import androidx.lifecycle.d0
import app.junk.scan.GlideRequestManager
import app.largefiles.BackPressCallback
import com.bumptech.glide.Glide
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment
import kotlin.jvm.internal.Lambda

/**
 * arity picks what invoke builds: 0 a back-press callback, 1 a Drawable request, otherwise it
 * hands the refresh step to d0.f(fragment).h.
 */
internal class PhoneBoostCleanLazyLambda(private val fragment: PhoneBoostCleanFragment, private val arity: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when(arity) {
        0 -> BackPressCallback(fragment, 10)
        1 -> (Glide.with(fragment) as GlideRequestManager).i(android.graphics.drawable.Drawable::class.java)
        else -> {
            d0.f(fragment).h { PhoneBoostClean_refreshAdIntervalAndCycle(fragment) }
            Unit
        }
    }
}
