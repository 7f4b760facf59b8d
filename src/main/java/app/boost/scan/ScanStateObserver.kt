package app.boost.scan

import app.junk.scan.JunkScanViewModel
import app.util.getLauncherActivities
import app.util.isSystemApp
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import com.facebook.appevents.AppEventsSettings
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun scanStateObserver(scope: CoroutineScope, fragment: PhoneBoostScanFragment) {
    // The cast throws if the fragment's viewModel is not a JunkScanViewModel.
    val viewModel = fragment.viewModel as JunkScanViewModel
    viewModel.scanInstalledApps(scope, fragment)
}

// Moved here from JunkScanViewModel, whose other features must not wait for the phone boost screen.
suspend fun JunkScanViewModel.scanInstalledApps(scope: CoroutineScope, fragment: PhoneBoostScanFragment) {
    scannedApps.clear()
    apps.clear()
    val packageManager = AppEventsSettings.appContext.applicationContext.packageManager
    val app = AppEventsSettings.appContext as App
    // The lookup holds a class lock, so two scans never list the launcher apps at once.
    val launcherApps = synchronized(JunkScanViewModel::class.java) { app.getLauncherActivities() }
    val installedApps: MutableList<ItemInfo> = Collections.synchronizedList(mutableListOf<ItemInfo>())
    // launcher apps that are neither system apps nor this app itself
    val userApps = launcherApps.filter {
        !(app.isSystemApp(it.activityInfo.packageName) || it.activityInfo.packageName == app.packageName)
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
            val label = info.loadLabel(packageManager).toString()
            val packageName = info.activityInfo.packageName!!
            // Progress is in thousandths of the list, not percent. For example, the 3rd of 12
            // apps gives 250.
            val progress = (scanned.toFloat() / count * 1000).toInt()
            scope.launch(Dispatchers.Main) { scanProgressUpdater(fragment, progress, packageName) }
            // only apps that are not in the stopped state
            if ((info.activityInfo.applicationInfo.flags and 2097152) <= 0) {
                val itemInfo = ItemInfo()
                itemInfo.checked = true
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
    fragment.scannedApps = installedApps
    scope.launch(Dispatchers.Main) { scanResultReporter(fragment) }
}
