// Moved aside from JunkScanViewModel.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 10-10
import app.boost.ReceiverBucket
// ---- first commit lines 12-13
import app.boost.scan.ScanProgressUpdater
import app.boost.scan.ScanResultReporter
// ---- first commit lines 24-24
import app.util.CleanWidgetUpdater
// ---- first commit lines 26-26
import app.util.DeviceUtils
// ---- first commit lines 28-30
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import com.facebook.appevents.g_2
import com.mbridge.msdk.video.signal.communication.b_2
// ---- first commit lines 36-36
import kotlinx.coroutines.CoroutineScope
// ---- first commit lines 38-38
import kotlinx.coroutines.delay
// ---- first commit lines 489-540
    suspend fun scanInstalledApps(bucket: ReceiverBucket) {
        scannedApps.clear()
        apps.clear()
        val packageManager = g_2.m().applicationContext.packageManager
        val app = g_2.m()
        // The lookup holds the DeviceUtils class lock, so it never overlaps other code
        // synchronized on that class.
        val launcherApps = synchronized(DeviceUtils::class.java) { DeviceUtils.getLauncherActivities(app) }
        val installedApps: MutableList<ItemInfo> = Collections.synchronizedList(mutableListOf<ItemInfo>())
        // launcher apps that are neither system apps nor this app itself
        val userApps = launcherApps.filter {
            !CleanWidgetUpdater.getInstance().isSystemOrSelf(it.activityInfo)
        }
        val count = userApps.size
        if (count > 0) {
            // The per-app delay spreads the whole pass over about three seconds, with a floor of
            // 100 ms. For example, 10 apps wait 300 ms each, for about 3 s in total, while 50 apps
            // would get 60 ms and are raised to 100 ms, for about 5 s.
            val delayMs = maxOf(3000L / count, 100L)
            var scanned = 0
            for (info in userApps) {
                scanned++
                val label = info.loadLabel(packageManager) as String
                val packageName = info.activityInfo.packageName!!
                // Progress is in thousandths of the list, not percent. For example, the 3rd of 12
                // apps gives 250.
                val progress = (scanned.toFloat() / count * 1000).toInt()
                (bucket.scope as CoroutineScope).launch(
                    Dispatchers.Main,
                    block = ScanProgressUpdater(bucket.fragment as PhoneBoostScanFragment, progress, packageName)
                )
                // only apps that are not in the stopped state
                if ((info.activityInfo.applicationInfo.flags and 2097152) <= 0) {
                    val itemInfo = ItemInfo()
                    itemInfo.isChecked = true
                    itemInfo.value = label
                    itemInfo.label = packageName
                    installedApps.add(itemInfo)
                }
                delay(delayMs)
            }
            // The list is replaced only when there was at least one candidate. With none, apps
            // keeps the empty state from the clear() at the start, and the fragment still receives
            // the empty installedApps.
            installedApps.shuffle()
            apps = installedApps
        }
        val fragment = bucket.fragment as PhoneBoostScanFragment
        fragment.scannedApps = installedApps
        (bucket.scope as CoroutineScope).launch(Dispatchers.Main, block = ScanResultReporter(fragment))
    }

