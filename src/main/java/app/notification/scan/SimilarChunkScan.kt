/*
 * Runs one similar-image scan over a list of media files by driving a shared SimilarScanner. An
 * empty list is finished on the Main dispatcher, a list of up to ten files is hashed in sequence,
 * and a longer list is cut into at most five chunks that are hashed in parallel on the IO
 * dispatcher. Every chunk writes into the same scanner buckets, so duplicate collection runs only
 * after all chunk jobs have been awaited.
 */
package app.notification.scan

import android.content.Context
import media.MediaFile
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SimilarChunkScan(
    private val scanner: SimilarScanner,
    private val items: ArrayList<MediaFile>,
    private val context: Context
) {
    private var pendingJob: Deferred<Unit>? = null
    private var jobOne: Deferred<Unit>? = null
    private var jobTwo: Deferred<Unit>? = null
    private var jobThree: Deferred<Unit>? = null

    suspend fun run() {
        scanner.totalCount = items.size
        if (items.isEmpty()) {
            withContext(Dispatchers.Main) {

                finishEmptyScan(scanner)
            }
            return
        }

        // Small lists are hashed inline with the per-image delay turned on, and duplicates are
        // collected right after.
        if (items.size <= 10) {
            scanner.groupSimilarFiles(items, true)
            scanner.collectDuplicates(context)

        } else {
            val totalFiles = items.size
            // For 23 files the part size is 5, giving starts 0, 5, 10, 15 and 20, with 3 files in
            // the last part. For 11 files the size is 3, which gives only four parts, so index 4
            // is skipped by scanGroupAt.
            val fivePartSize = (totalFiles + 4) / 5 // Rounds up so no item is left over

            // Split the list into at most 5 parts
            val fiveParts: List<List<MediaFile>> = (0..<totalFiles step fivePartSize).map {
                val endIndex = if (it + fivePartSize > totalFiles) totalFiles else it + fivePartSize
                items.toList().subList(it, endIndex)
            }
            val partCount = fiveParts.size

            // Each part runs concurrently in its own scope with the delay turned off. Bucket
            // updates are guarded by a lock inside groupSimilarFiles.
            val jobPart0 = MainScope().async(Dispatchers.IO) { SimilarScanner.scanGroupAt(scanner, partCount, fiveParts, 0) }
            jobOne = MainScope().async(Dispatchers.IO) { SimilarScanner.scanGroupAt(scanner, partCount, fiveParts, 1) }
            jobTwo = MainScope().async(Dispatchers.IO) { SimilarScanner.scanGroupAt(scanner, partCount, fiveParts, 2) }
            jobThree = MainScope().async(Dispatchers.IO) { SimilarScanner.scanGroupAt(scanner, partCount, fiveParts, 3) }
            pendingJob = MainScope().async(Dispatchers.IO) { SimilarScanner.scanGroupAt(scanner, partCount, fiveParts, 4) }
            // All five jobs must finish before collectDuplicates reads the buckets, and await
            // rethrows any failure from a part.
            jobPart0.await()

            jobOne!!.await() // Wait for all jobs to complete
            jobTwo!!.await()
            jobThree!!.await()
            pendingJob!!.await()

            scanner.collectDuplicates(context)
        }
    }



}
