package app.boost.scan

import androidx.lifecycle.lifecycleScope
import app.largefiles.BackPressCallback
import com.bumptech.glide.Glide
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * kind picks what invoke builds: 0 a back-press callback, 1 a Drawable request, otherwise it
 * launches the refresh step in the fragment's lifecycleScope.
 */
internal class PhoneBoostCleanLazyLambda(private val fragment: PhoneBoostCleanFragment, private val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when(kind) {
        0 -> BackPressCallback(fragment, 10)
        1 -> Glide.with(fragment).`as`(android.graphics.drawable.Drawable::class.java)
        else -> {
            fragment.lifecycleScope.launch { PhoneBoostClean_refreshAdIntervalAndCycle(fragment) }
            Unit
        }
    }
}
