/*
 * Supplies rate dialogs on demand. Each of the shared instances creates a fresh dialog through
 * ConsentMappings.newRateDialog(true) when invoked and attaches the NavigationCallback callback
 * that matches its kind.
 */
package app.compress

import consent.ConsentMappings
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new cancelable dialog. kind only picks which NavigationCallback becomes its result
 * callback.
 */
class FilterModeSupplier(private val kind: Int) : Lambda<Any>(0), () -> Any {

    /**
     * There is one shared instance for each kind from 0 to 3.
     */
    companion object {
        val MODE_ALL = FilterModeSupplier(0)

        val MODE_PHOTOS = FilterModeSupplier(1)

        val MODE_SCREENSHOTS = FilterModeSupplier(2)

        val MODE_OTHERS = FilterModeSupplier(3)
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val rateDialog = ConsentMappings.newRateDialog(true)
                rateDialog.onResultCallback = NavigationCallback.callback0
                return rateDialog
            }
            1 -> {
                val rateDialog = ConsentMappings.newRateDialog(true)
                rateDialog.onResultCallback = NavigationCallback.callback1
                return rateDialog
            }
            2 -> {
                val rateDialog = ConsentMappings.newRateDialog(true)
                rateDialog.onResultCallback = NavigationCallback.callback2
                return rateDialog
            }
            else -> {
                val rateDialog = ConsentMappings.newRateDialog(true)
                rateDialog.onResultCallback = NavigationCallback.callback3
                return rateDialog
            }
        }
    }
}
