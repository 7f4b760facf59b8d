/*
 * Runs four scans at once on Dispatchers.Default and merges their results into junk categories.
 * Each result is awaited inside a try/catch, so a job that fails or returns an unexpected type
 * leaves its list empty. Each non-empty group is tagged with its category and summed into countA.
 * It is then added to a flat list as a header followed by its items, in the fixed order APP_CACHE,
 * APP_RESIDUAL, AD, APK. The flat list is indexed, totalled into countB and closed with a trailing
 * entry, then posted along with the category map, which is also returned.
 */
package app.junk.scan

import com.facebook.appevents.g_2
import android.os.Build
import app.junk.scan2.FileJunk
import app.junk.scan2.JunkCategory
import app.junk.scan2.JunkInfo
import app.util.AnalyticsLogger
import app.util.hasUsageAccess
import com.alterel.junk.cleaner.dradavo.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.ArrayList
import java.util.LinkedHashMap

internal suspend fun JunkScanViewModel.scanAppJunk(coroutineScope: CoroutineScope): Map<JunkCategory, List<JunkInfo>> {
    // Counters and group lists are reset first because every later step only adds to them, so a
    // repeated scan would otherwise add to the previous totals.
    this.countA = 0L
    this.countB = 0L
    this.groupListA = ArrayList()
    this.groupListB = ArrayList()
    this.groupListC = ArrayList()
    this.groupListD = ArrayList()
    // Each job gets its own SupervisorJob, so a failing scan does not cancel the caller's scope or
    // the other scans, and its exception surfaces only at await.
    val async = coroutineScope.async(SupervisorJob() + Dispatchers.Default) {
        scanAppCacheItems(this@scanAppJunk)
    }
    val async2 = coroutineScope.async(SupervisorJob() + Dispatchers.Default) {
        resetScan()
    }
    val async3 = coroutineScope.async(SupervisorJob() + Dispatchers.Default) {
        scanCoroutine()
    }
    val async4 = coroutineScope.async(SupervisorJob() + Dispatchers.Default) {
        scanDataDirectories()
    }

    val arrayList = java.util.ArrayList<app.junk.scan2.JunkInfo>()
    val map = LinkedHashMap<JunkCategory, List<JunkInfo>>()

    var fileJunk =
        FileJunk(ArrayList(), ArrayList<app.junk.scan2.JunkInfo>(), ArrayList<app.junk.scan2.JunkInfo>())
    try {
        // A thrown exception or a failed cast to FileJunk leaves the empty FileJunk created above.
        val obj = async2.await()
        fileJunk = obj as FileJunk
    } catch (e: Exception) {
        e.printStackTrace()
    }
    var listC: List<JunkInfo> = ArrayList<app.junk.scan2.JunkInfo>()
    try {
        val obj = async4.await()
        // Unlike the other awaits, this failure is swallowed without a stack trace.
        listC = obj as List<JunkInfo>
    } catch (e: Exception) {
    }
    val listA2 = fileJunk.apkJunkList
    // The log list is copied so that appending temp and data-directory entries does not change
    // fileJunk, e.g. 3 log + 2 temp + 1 directory entry give a residual group of 6.
    val listB2 = fileJunk.logJunkList.toMutableList()
    val listC2 = fileJunk.tempJunkList
    listB2.addAll(listC2)
    listB2.addAll(listC)
    var arrayList2: List<JunkInfo> = java.util.ArrayList<app.junk.scan2.JunkInfo>()

    try {
        val obj = async.await()
        arrayList2 = obj as List<JunkInfo>
    } catch (e2: Exception) {
        e2.printStackTrace()
    }

    if (arrayList2.isNotEmpty()) {
        val junkCategory3 = JunkCategory.APP_CACHE
        // App cache items start checked, while APK items below start unchecked.
        for (junkInfo in arrayList2) {
            junkInfo.type = junkCategory3
            junkInfo.isChecked = true
        }
        var j = 0L
        for (junkInfo in arrayList2) {
            j += junkInfo.size
        }
        this.countA += j
        // Group header entry carrying the category total
        val junkInfo9 = JunkInfo(null, null, null, 0L, true, true, true, junkCategory3, j, false, false)
        arrayList.add(junkInfo9)
        // The last item of each group gets isNeedRect; indexing size - 1 is safe only because of
        // the isNotEmpty guard.
        arrayList2[arrayList2.size - 1].isNeedRect = true
        arrayList.addAll(arrayList2)
        this.groupListA.addAll(arrayList2)
        map.put(junkCategory3, arrayList2)
    }
    // On API 30 and above, when hasUsageAccess(g_2.m()) is true, one analytics event records
    // whether any app cache was found.
    if (Build.VERSION.SDK_INT >= 30) {
        var minusValue = App.instance
        if (hasUsageAccess(g_2.m())) {
            if (arrayList2.isEmpty()) {
                AnalyticsLogger.logEvent2("JUNK_APP_CACHE_NULL")
            } else {
                AnalyticsLogger.logEvent2("JUNK_APP_CACHE_NUM")
            }
        }
    }

    if (listB2.isNotEmpty()) {
        val junkCategory2 = JunkCategory.APP_RESIDUAL
        for (junkInfo3 in listB2) {
            junkInfo3.type = junkCategory2
        }
        var j = 0L
        for (junkInfo5 in listB2) {
            j += junkInfo5.size
        }
        this.countA += j
        val junkInfo10 = JunkInfo(null, null, null, 0L, true, false, true, junkCategory2, j, false, false)
        arrayList.add(junkInfo10)
        listB2[listB2.size - 1].isNeedRect = true
        arrayList.addAll(listB2)
        this.groupListB.addAll(listB2)
        // The map stores groupListB itself, which holds exactly listB2's items because it was
        // emptied at the start.
        map.put(junkCategory2, this.groupListB)
    }
    var arrayList6: List<JunkInfo> = ArrayList<JunkInfo>()
    try {
        // AD results are awaited only at this point, but because groups are appended in code
        // order, the list order does not depend on which job finishes first.
        val obj = async3.await()
        arrayList6 = obj as List<JunkInfo>
    } catch (e3: Exception) {
        e3.printStackTrace()
    }
    if (arrayList6.isNotEmpty()) {
        val junkCategory = JunkCategory.AD
        for (junkInfo5 in arrayList6) {
            junkInfo5.type = junkCategory
        }
        var j = 0L
        for (junkInfo7 in arrayList6) {
            j += junkInfo7.size
        }
        this.countA += j
        val junkInfo = JunkInfo(null, null, null, 0L, true, false, true, junkCategory, j, false, false)
        arrayList.add(junkInfo)
        arrayList6[arrayList6.size - 1].isNeedRect = true
        arrayList.addAll(arrayList6)
        this.groupListD.addAll(arrayList6)
        map.put(junkCategory, arrayList6)
    }
    if (listA2.isNotEmpty()) {
        val junkCategory4 = JunkCategory.APK
        for (junkInfo7 in listA2) {
            junkInfo7.type = junkCategory4
            junkInfo7.isChecked = false
        }
        var j = 0L
        for (junkInfo9 in listA2) {
            j += junkInfo9.size
        }
        this.countA += j
        val junkInfo2 = JunkInfo(null, null, null, 0L, false, false, true, junkCategory4, j, false, false)
        arrayList.add(junkInfo2)
        listA2[listA2.size - 1].isNeedRect = true
        arrayList.addAll(listA2)
        this.groupListC.addAll(listA2)
        map.put(junkCategory4, listA2)
    }
    var i = 0
    // The index counts headers too, e.g. header, 3 cache items, header gives indices 0 to 4.
    for (junkInfo11 in arrayList) {
        junkInfo11.index = i
        i++
    }
    var j = 0L
    // countB sums the size of every flat-list entry, headers included, whereas countA added only
    // item sizes.
    for (junkInfo12 in arrayList) {
        j += junkInfo12.size
    }
    this.countB = j
    // Trailing entry closing the list
    arrayList.add(
        JunkInfo(
            null,
            null,
            null,
            0L,
            false,
            false,
            false,
            JunkCategory.NULL,
            0L,
            true,
            false
        )
    )
    // The flat list and the map are posted only after all four results have been awaited.
    this.statusLiveData.setValue(arrayList)
    this.junkMapLiveData.setValue(map)
    return map
}
