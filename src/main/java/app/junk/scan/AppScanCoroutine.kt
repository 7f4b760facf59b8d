/*
 * Hands the view model's application to CacheScanner to collect app cache items.
 */
package app.junk.scan

import app.junk.scan2.CacheScanner

suspend fun scanAppCacheItems(state: JunkScanViewModel) =
    CacheScanner.collectAppCacheItems(state.getApplication())
