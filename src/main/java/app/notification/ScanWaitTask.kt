/*
 * Returns the external storage size from CacheScanner, or 0 when it gives null.
 */
package app.notification

import app.junk.scan2.CacheScanner

class ScanWaitTask
{
    suspend fun run(): Long
    {
        return CacheScanner.getExternalStorageSize() ?: 0L
    }
}
