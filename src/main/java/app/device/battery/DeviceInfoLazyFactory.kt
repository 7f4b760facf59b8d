/*
 * A zero-argument factory whose result depends on kind. Kind 0 builds a rate dialog from
 * ConsentMappings.newRateDialog(true) and wires its result callback before returning it, and any
 * other kind returns BackPressCallback(fragment, 9).
 */
package app.device.battery

import app.ads.DispatchingLambda
import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment
import consent.ConsentMappings
import kotlin.jvm.internal.Lambda

class DeviceInfoLazyFactory : Lambda<Any?>, Function0<Any?> {

    val kind: Int
    val fragment: DeviceInfoScanFragment

    constructor(fragment: DeviceInfoScanFragment, kind: Int) : super(0) {
        this.kind = kind
        this.fragment = fragment
    }

    /**
     * The result is Any?, so callers must cast it to the dialog or callback they expect.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dialog = ConsentMappings.newRateDialog(true)
                // Dialog results go to this fragment's case of DispatchingLambda.
                dialog.onResultCallback = DispatchingLambda(fragment, 7)::invoke
                return dialog
            }
            else -> {
                return BackPressCallback(fragment, 9)
            }
        }
    }
}
