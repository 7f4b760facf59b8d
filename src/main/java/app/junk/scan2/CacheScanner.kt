/*
 * Measures and lists external-storage cache data for installed apps that have a launcher activity,
 * and keeps running totals and progress in shared mutable fields that UI code can read while a
 * scan runs. The path helpers build locations under Android/data/<package>/, and sumDirectorySize
 * sizes each one. The get*Size queries only sum these sizes, while the collect* queries turn them
 * into JunkInfo entries. Each collect function resets its own progress and total first, updates
 * both per app, paces itself with delay so a full pass lasts roughly five seconds, and stops early
 * once CancelFlags.cancelled is set. forEachFile walks a tree and, in its enabled mode, records
 * the visited directories that pickRandomCacheDir later samples.
 */
package app.junk.scan2

import com.facebook.appevents.g_2
import android.app.Application
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Environment
import app.notification.CancelFlags
import app.util.sumDirectorySize
import com.facebook.appevents.AppEventsSettings
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

object CacheScanner {

    /**
     * Filled by forEachFile only when isDisabled is false; nothing in this object clears it, so
     * every such walk appends its directories again.
     */
    val directories = ArrayList<String>()
    /**
     * Byte totals of the last run: cacheTotal comes from getAppCacheSize or collectAppCacheItems,
     * storageTotal from getExternalStorageSize, and vungleTotal from getThirdPartyCacheSize or
     * collectJunkItems.
     */
    var cacheTotal = 0L
    var storageTotal = 0L
    var vungleTotal = 0L
    var scanTotal = 0L

    // Progress across installed apps, 0-1000
    var cacheProgress = 0
    /**
     * Same 0-1000 scale, advanced by collectJunkItems; after the 3rd of 8 apps, either counter
     * holds (3 / 8) * 1000 = 375.
     */
    var vungleProgress = 0

    /**
     * Computed once when the object initializes; every per-package path helper below appends to
     * it.
     */
    val androidDataDir =
        Environment.getExternalStorageDirectory().absolutePath +
        File.separator + "Android" + File.separator + "data"

    val externalStorageDir = Environment.getExternalStorageDirectory()

    /**
     * Queried on first access and then reused, so apps installed or removed after that are not
     * seen; the query yields one ResolveInfo per launcher activity.
     */
    private val installedApps: List<ResolveInfo> by lazy {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        g_2.m().packageManager.queryIntentActivities(intent, 0)
    }

    /**
     * Exposed to JVM callers as installedAppList.
     */
    @JvmName("installedAppList")
    fun getInstalledApps(): List<ResolveInfo> = installedApps

    /**
     * For package "com.example" this gives <storage>/Android/data/com.example/cache.
     */
    fun getAppCacheDir(packageName: String): String =
        androidDataDir + File.separator + packageName + File.separator + "cache"

    fun getVungleCacheDir(packageName: String): String =
        androidDataDir + File.separator + packageName + File.separator + "files" +
            File.separator + "vungle_cache"

    fun getVastRtbCacheDir(packageName: String): String =
        androidDataDir + File.separator + packageName + File.separator + "files" +
            File.separator + "vast_rtb_cache"

    /** A log file by its path (BatteryUiCallback kind 24's name). */
    fun isJunkPath(path: String): Boolean = isLogFile(path)

    /**
     * Case-insensitive suffix check, so "trace.LOG" and "a.xlog" match, while "x.logger" does not.
     */
    fun isLogFile(name: String): Boolean {
        return name.endsWith(".log", ignoreCase = true) ||
            name.endsWith(".logs", ignoreCase = true) ||
            name.endsWith(".xlog", ignoreCase = true)
    }

    /**
     * Recursively walks [parent] and invokes [action] for each file.
     * Unless [isDisabled] is set, directory paths are collected and the walk stops once scanning is cancelled.
     */
    fun forEachFile(
        parent: File,
        isDisabled: Boolean,
        action: (File) -> Unit
    ) {
        // Cancellation is honored only in enabled mode; getExternalStorageSize passes true, so its
        // walk cannot be cancelled and records no directories.
        if (!isDisabled && CancelFlags.cancelled) return
        if (parent.isDirectory) {
            if (!isDisabled) directories.add(parent.path)
            // listFiles yields null for unreadable directories, and those are skipped; the return
            // in this inline lambda leaves only the current recursion level, and each enclosing
            // level then returns at its own check.
            parent.listFiles()?.forEach { child ->
                if (!isDisabled && CancelFlags.cancelled) return
                forEachFile(child, isDisabled, action)
            }
        } else {
            if (!isDisabled && CancelFlags.cancelled) return
            action(parent)
        }
    }

    // ── Size queries ──────────────────────────────────────────────────────────

    fun getAppCacheSize(context: Application): Long {
        var size = 0L
        try {
            for (app in getInstalledApps()) {
                val dir = File(getAppCacheDir(app.activityInfo.packageName))
                // The caller's own package is left out of the sum.
                if (dir.exists() && dir.isDirectory && app.activityInfo.packageName != context.packageName) {
                    size += dir.sumDirectorySize()
                }
            }
        } catch (e: Exception) {
            // A failure ends the loop early, but the partial sum up to that point is still stored
            // in cacheTotal and returned.
            e.printStackTrace()
        }
        cacheTotal = size
        return size
    }

    /**
     * Unlike getAppCacheSize, this does not leave out the caller's own package; it adds both the
     * vungle_cache and the vast_rtb_cache folders of each package.
     */
    fun getThirdPartyCacheSize(): Long {
        var size = 0L
        try {
            for (app in getInstalledApps()) {
                val vungle = File(getVungleCacheDir(app.activityInfo.packageName))
                if (vungle.exists() && vungle.isDirectory) size += vungle.sumDirectorySize()
                val vastRtb = File(getVastRtbCacheDir(app.activityInfo.packageName))
                if (vastRtb.exists() && vastRtb.isDirectory) size += vastRtb.sumDirectorySize()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vungleTotal = size
        return size
    }

    fun getExternalStorageSize(): Long? {
        val totalSize = Ref.LongRef()
        try {
            // Sizes are accumulated in a LongRef captured by the lambda, and the result is 0 if
            // the walk fails at once.
            forEachFile(externalStorageDir, true) { file ->
                totalSize.element += file.length()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val size = totalSize.element
        storageTotal = size
        return size
    }

    // ── Listing queries ───────────────────────────────────────────────────────

    /**
     * Collects the non-empty cache directories of installed apps other than [application] itself.
     */
    suspend fun collectAppCacheItems(application: Application): List<JunkInfo> {
        // Both fields are zeroed so the UI never shows values from an earlier run while this one
        // starts.
        cacheProgress = 0
        cacheTotal = 0L
        val items = mutableListOf<JunkInfo>()
        try {
            val total = getInstalledApps().size
            // Spreads about 5000 ms across the apps; 50 apps give 100 ms each. With no apps, the
            // division throws ArithmeticException, which the catch absorbs, and an empty list is
            // returned.
            val delayPerApp = 5000L / total
            getInstalledApps().forEachIndexed { index, app ->
                cacheProgress = ((index + 1).toDouble() / total * 1000).toInt()
                val cachePath = getAppCacheDir(app.activityInfo.packageName)
                val cacheDir = File(cachePath)
                if (cacheDir.exists() && cacheDir.isDirectory &&
                    app.activityInfo.packageName != application.packageName
                ) {
                    val size = cacheDir.sumDirectorySize()
                    // Empty caches produce no entry; the label comes from the package manager.
                    if (size > 0) {
                        items.add(
                            JunkInfo(
                                packageName = app.activityInfo.packageName,
                                name = app.loadLabel(application.packageManager).toString(),
                                path = cachePath,
                                size = size
                            )
                        )
                        cacheTotal += size
                    }
                }
                // Cancellation is checked after each app and before its delay, so the partial list
                // returned matches cacheTotal.
                if (CancelFlags.cancelled) return items
                delay(delayPerApp)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return items
    }

    /**
     * Collects the Vungle and Vast RTB cache directories of installed apps,
     * plus the .SystemConfig / .DataStorage and setup / GridMapV3 directories.
     */
    suspend fun collectJunkItems(): List<JunkInfo> {
        vungleProgress = 0
        vungleTotal = 0L
        val items = mutableListOf<JunkInfo>()
        try {
            val total = getInstalledApps().size
            val delayPerApp = 5000L / total
            getInstalledApps().forEachIndexed { index, app ->
                vungleProgress = ((index + 1).toDouble() / total * 1000).toInt()

                val vungle = File(getVungleCacheDir(app.activityInfo.packageName))
                // isDirectory is false for a missing path, so no separate exists check is needed.
                if (vungle.isDirectory) {
                    val size = vungle.sumDirectorySize()
                    vungleTotal += size
                    if (size != 0L) {
                        items.add(JunkInfo(
                            packageName = app.activityInfo.packageName,
                            name = vungle.name,
                            path = vungle.absolutePath,
                            size = size
                        ))
                    }
                }

                val vastRtb = File(getVastRtbCacheDir(app.activityInfo.packageName))
                if (vastRtb.isDirectory) {
                    val size = vastRtb.sumDirectorySize()
                    if (size != 0L) {
                        items.add(JunkInfo(
                            packageName = app.activityInfo.packageName,
                            name = vastRtb.name,
                            path = vastRtb.absolutePath,
                            size = size
                        ))
                    }
                }

                if (CancelFlags.cancelled) return items
                // Each app waits 10 ms longer than in collectAppCacheItems.
                delay(delayPerApp + 10)
            }

            // These fixed folders are sized only after the per-app loop finishes without being
            // cancelled.
            val sep = File.separator
            val systemConfig = File(Environment.getExternalStorageDirectory().absolutePath + sep + ".SystemConfig")
            val dataStorage = File(Environment.getExternalStorageDirectory().absolutePath + sep + ".DataStorage")
            if (systemConfig.isDirectory || dataStorage.isDirectory) {
                var size = if (systemConfig.isDirectory) systemConfig.sumDirectorySize() else 0L
                if (dataStorage.isDirectory) size += dataStorage.sumDirectorySize()
                vungleTotal += size
                if (size != 0L) {
                    // The combined entry has no packageName, and its path joins both absolute
                    // paths with File.pathSeparator even when only one of them exists, so
                    // consumers have to split it.
                    items.add(JunkInfo(
                        name = AppEventsSettings.appContext.getString(2131954251),
                        path = systemConfig.absolutePath + File.pathSeparator + dataStorage.absolutePath,
                        size = size
                    ))
                }
            }

            val setupDir = File(Environment.getExternalStorageDirectory().absolutePath + sep + "setup")
            val webCache = File(Environment.getExternalStorageDirectory().absolutePath + sep + "GridMapV3")
            // Same pattern as above: the sizes of whichever folders exist are summed into one
            // entry.
            if (setupDir.isDirectory || webCache.isDirectory) {
                var size = if (setupDir.isDirectory) setupDir.sumDirectorySize() else 0L
                if (webCache.isDirectory) size += webCache.sumDirectorySize()
                vungleTotal += size
                if (size != 0L) {
                    items.add(JunkInfo(
                        name = AppEventsSettings.appContext.getString(2131954220),
                        path = setupDir.absolutePath + File.pathSeparator + webCache.absolutePath,
                        size = size
                    ))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return items
    }

    /**
     * Returns one uniformly random recorded directory, shuffling a snapshot copy; with none
     * recorded, it falls back to the cache path of package "android".
     */
    fun pickRandomCacheDir(): String {
        if (directories.isEmpty()) return getAppCacheDir("android")
        val shuffled = directories.toList().shuffled()
        return shuffled.take(1)[0]
    }
}
