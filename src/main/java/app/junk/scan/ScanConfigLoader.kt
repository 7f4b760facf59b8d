package app.junk.scan

import app.junk.scan2.CacheScanner

/**
 * Returns CacheScanner.getExternalStorageSize() unchanged, for the sum in calculateJunkSize.
 */
internal suspend fun JunkScanViewModel.scanConfigLoader(): Any? {
    return CacheScanner.getExternalStorageSize()
}
