package app.device.battery

import app.navigation.NavigationHelper
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment

/**
 * Start and complete are each skipped when already done; the scan sequence always runs.
 */
suspend fun DeviceInfoScanFragment.deviceInfoStartScan() {
    if (!NavigationHelper.hasStarted(this)) {
        NavigationHelper.start(this)
    }
    if (!NavigationHelper.hasCompleted(this)) {
        NavigationHelper.complete(this)
    }
    runScanSequence()
}
