package app.compress

import consent.ConsentMappings
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new cancelable dialog. kind only picks which ScanMode becomes its result
 * callback.
 */
class FilterModeSupplier(private val kind: Int) : Lambda<Any>(0), () -> Any {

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
                rateDialog.onResultCallback = ScanMode.MODE_ALL
                return rateDialog
            }
            1 -> {
                val rateDialog = ConsentMappings.newRateDialog(true)
                rateDialog.onResultCallback = ScanMode.MODE_PHOTOS
                return rateDialog
            }
            2 -> {
                val rateDialog = ConsentMappings.newRateDialog(true)
                rateDialog.onResultCallback = ScanMode.MODE_SCREENSHOTS
                return rateDialog
            }
            else -> {
                val rateDialog = ConsentMappings.newRateDialog(true)
                rateDialog.onResultCallback = ScanMode.MODE_OTHERS
                return rateDialog
            }
        }
    }
}
