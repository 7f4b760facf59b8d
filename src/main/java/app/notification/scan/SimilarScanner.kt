/*
 * Groups images by perceptual hash and turns each group of two or more files into a
 * SimilarInfoBean with size totals. groupSimilarFiles hashes each file and files its path under
 * the first bucket whose key is within a Hamming distance of 9. It can run from several chunks at
 * once, so the bucket map and the progress counter share the hashBuckets lock. collectDuplicates
 * runs once after hashing, builds the groups, keeps the largest file in each group unchecked,
 * posts the totals to LiveData and starts the notifications. Both methods return early unless
 * active is set, and callers share one instance through lazyInstance.
 */
package app.notification.scan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import androidx.lifecycle.MutableLiveData
import app.adapter.SimilarBaseBean
import app.adapter.SimilarInfoBean
import app.adapter.SimilarItemBean
import app.media2.PerceptualHash
import media.MediaFile
import app.util.computeFileSize
import com.alterel.junk.cleaner.dradavo.R
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimilarScanner {
    private val thumbnailOptions: RequestOptions = RequestOptions().override(32, 32)
    /**
     * DCT coefficients are prepared once here and then reused for every image this instance
     * hashes.
     */
    private val hasher = PerceptualHash().apply { initDctCoefficients() }
    /**
     * Each key is the hash of the first image placed in that bucket, and each value holds the file
     * paths that matched it.
     */
    val hashBuckets = mutableMapOf<Long, MutableList<String>>()
    val groups = ArrayList<SimilarBaseBean>()
    val scannedLive = MutableLiveData(0)
    var scanning = false
    var finished = false
    var totalCount = 0
    var loaded = false
    var active = false
    var progress = 0
    var scannedCount = 0
    var totalBytes = 0L
    val totalBytesLive = MutableLiveData(0L)
    var duplicateBytes = 0L
    val duplicateBytesLive = MutableLiveData(0L)
    var duplicateCount = 0
    val duplicateCountLive = MutableLiveData(0)

    var scanJob: Job? = null



    @SuppressLint("DiscouragedApi")
    suspend fun groupSimilarFiles(files: List<MediaFile>, isNeedToDelay: Boolean) {

        for (image in files) {
            // Clearing active stops the loop before the next image, and that image's progress is
            // not counted.
            if (!active) return
            if (isNeedToDelay) delay(300)

            try {
                // Load bitmap
                var bitmap = try {
                    FileInputStream(image.realPath).use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }


                // Generate perceptual hash
                val thumb = ThumbnailUtils.extractThumbnail(bitmap, 32, 32)
                bitmap?.recycle()
                val hash = hasher.computePerceptualHash(thumb)

                // The search and the insert happen under one lock, so parallel chunks cannot each
                // create a bucket for the same similar image.
                synchronized(hashBuckets) {
                // Find a similar existing group (null means none was found)
                var group: Long? = hashBuckets.keys.firstOrNull { h ->
                    val hammingDistance = java.lang.Long.bitCount(hash xor h)
                    // Hashes that differ in 9 bits join the bucket, and hashes that differ in 10
                    // bits do not. mutableMapOf keeps insertion order, so the oldest matching
                    // bucket wins.
                    hammingDistance <= 9
                }

                if (group == null) {
                    group = hash
                    hashBuckets[group] = mutableListOf(image.realPath)
                } else {
                    hashBuckets[group]?.add(image.realPath)
                }
                }


            } catch (e: Exception) {
                // A failed decode or hash skips the image, but the progress below still counts it.
                e.printStackTrace()
            }
            val perImageProgress = synchronized(hashBuckets) {
                progress++
                progress.toFloat() / totalCount.toFloat()
            }
            // Progress is scaled to 990 so that hashing never reaches 1000, which is sent only at
            // finish. For example, 50 of 200 gives 0.25 × 990 = 247.
            var actualProgress = (perImageProgress * 990).toInt()
            MainScope().launch(Dispatchers.Main) {
                ProgressNotificationCoroutine(this@SimilarScanner, actualProgress).run()
            }
        }
    }

    suspend fun collectDuplicates(context: Context) {
        if (!active) return
        for ((_, group) in hashBuckets) {
            // Only buckets holding more than one path become groups. totalBytes and scannedCount
            // count only the files in these groups.
            if (group.size > 1) {
                val simList = ArrayList<SimilarItemBean>()

                for (i in group.indices) {
                    val file = File(group[i])
                    totalBytes += file.computeFileSize()
                    scannedCount += 1
                    file.computeFileSize()
                    file.computeFileSize()
                    duplicateCount++
                    val fileName = file.name
                    simList.add(
                        SimilarItemBean(
                            fileName,
                            group[i],
                            file.computeFileSize()
                        )
                    )

                }


                simList.sortWith(TimeoutTask.comparator)
                if (simList.size > 1) {
                    // sortWith is stable, so files of equal size keep the order set by the
                    // comparator, and the largest file comes first.
                    simList.sortWith(compareByDescending { it.size })
                }
                // With sizes 5, 3 and 2 MB, the 5 MB file is kept unchecked and 5 MB is added to
                // duplicateBytes.
                simList.forEachIndexed { index, image -> // Use forEachIndexed to track index
                    if (index != 0) { // If it's not the first image in the sorted list
                        duplicateBytes += image.size
                    } else {
                        image.isChecked = false // Keep the first one
                    }
                }

                groups.add(
                    SimilarInfoBean(
                        simList
                    )
                )
            }
        }
        for (i in groups.indices) (groups[i] as SimilarInfoBean).title = context.getString(R.string.group, (groups[i] as SimilarInfoBean).items.size.toString())
        // postValue is used because this can run off the Main thread.
        totalBytesLive.postValue(totalBytes)
        duplicateBytesLive.postValue(duplicateBytes)
        duplicateCountLive.postValue(duplicateCount)
        finished = true
        MainScope().launch(Dispatchers.Main) {
            ProgressNotificationCoroutine(this@SimilarScanner, 1000).run()
        }
        // withContext suspends until the popup coroutine returns on Main.
        withContext(Dispatchers.Main) {
            DupNotificationPopCoroutine(this@SimilarScanner, context)()
        }
    }
    @SuppressLint("DiscouragedApi")

    companion object {
        /**
         * One shared scanner is created on first access, with initialisation synchronized across
         * threads.
         */
        val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SimilarScanner() }

        suspend fun scanGroupAt(scanner : SimilarScanner, fiveSize : Int, fiveParts : List<List<MediaFile>>, index : Int) {
            // fiveSize is the real part count, so indexes past it or empty parts are skipped.
            if (fiveSize > index && fiveParts[index].isNotEmpty()) {
                scanner.groupSimilarFiles(fiveParts[index], false)
            }
        }

    }
}
