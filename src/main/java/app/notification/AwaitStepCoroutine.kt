/*
 * Returns CacheScanner's external storage size, or 0 when null.
 */
package app.notification

import app.junk.scan2.CacheScanner

suspend fun awaitStep(): Long = CacheScanner.getExternalStorageSize() ?: 0L
