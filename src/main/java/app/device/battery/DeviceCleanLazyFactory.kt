package app.device.battery

import androidx.lifecycle.lifecycleScope
import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 gives a back-press callback with code 7, any other kind starts the visibility coroutine
 * and returns Unit.
 */
class DeviceCleanLazyFactory : Lambda<Any?>, Function0<Any?> {

    val kind: Int
    val fragment: DeviceCleanFragment

    constructor(fragment: DeviceCleanFragment, kind: Int) : super(0) {
        this.kind = kind
        this.fragment = fragment
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return BackPressCallback(fragment, 7)
            }
            else -> {
                val f = fragment
                f.lifecycleScope.launchWhenCreated { f.deviceCleanVisibilityCoroutine() }
                return Unit
            }
        }
    }
}
