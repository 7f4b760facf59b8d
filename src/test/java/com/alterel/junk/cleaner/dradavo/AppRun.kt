package com.alterel.junk.cleaner.dradavo

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import app.junk.scan.ActivityTracker
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

private val speedTestServer by lazy { speedtest.server.SpeedTestServer() }

/**
 * Runs the app under Robolectric as a user's device would: starts the launcher activity named in
 * the manifest, lets the clock run, starts every activity the app asks for and finishes the ones it
 * finishes. With a folder given, a PNG of each screen shown is saved there.
 */
class AppRun(private val shotDir: File? = null) {
    val app = RuntimeEnvironment.getApplication()
    private val live = ArrayList<ActivityController<out Activity>>()
    val started = ArrayList<String>()
    var current: Activity? = null
        private set
    private var shots = 0
    private val appOps get() = app.getSystemService(AppOpsManager::class.java)
    private val accessOps = listOf(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.OPSTR_GET_USAGE_STATS)

    init {
        // Each run starts like a new process (see NewProcess): no activity of an earlier run is tracked.
        ActivityTracker.activities.clear()
        ActivityTracker.pendingActivities.clear()
        // A device always has a battery status broadcast; Robolectric starts without one.
        sendBattery(80)
        // A new device has no live wallpaper.
        LiveWallpaperShadow.component = null
        // A device has shared storage; Robolectric starts without one.
        ShadowEnvironment.addExternalDir(java.nio.file.Files.createTempDirectory("sdcard").toString())
        // Its path stays the same from run to run (the app reads it once per process); each run finds it empty.
        sdcard.deleteRecursively()
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath().also { it.toFile().mkdirs() })
        // A device has other apps on its launcher (the app lists them once per process).
        for (pkg in otherApps) shadowOf(app.packageManager).run {
            addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main"))
            addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"),
                android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // A new device has granted neither all-files access nor usage access; Robolectric answers
        // "allowed" unless told.
        for (op in accessOps) shadowOf(appOps).setMode(op, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        // At process start a device creates the manifest's content providers; androidx-startup's
        // starts WorkManager and the process lifecycle. Robolectric creates them only when asked.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The speed test's servers are the stand-in on this machine (stubs/speedtest/server).
        System.setProperty("speedtest.servers", speedTestServer.listUrl)
    }

    companion object {
        private val sdcard = java.nio.file.Files.createTempDirectory("sdcard").toFile()
        val otherApps = listOf("com.example.notes", "com.example.maps")
    }

    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) clearTask()
        // A singleTask activity that runs already gets the intent, and the screens above it close.
        val running = live.find { it.get().javaClass == cls }?.takeIf {
            app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        }
        current?.let { prev -> live.find { it.get() === prev }?.let { leave(it, stop = it !== running) } }
        if (running != null) {
            for (c in live.subList(live.indexOf(running) + 1, live.size).toList()) {
                c.get().finish()
                c.destroy()
                live.remove(c)
            }
            running.newIntent(intent)
            if (!running.get().lifecycleState().isAtLeast(Lifecycle.State.STARTED)) running.restart()
            running.resume()
            current = running.get()
            return running.get()
        }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        live += controller
        current = controller.get()
        started += cls.simpleName
        return controller.get()
    }

    /** Lets app time and real time pass (for the app's work off the main thread) until [done], a minute at most. */
    fun runUntil(done: () -> Boolean) = repeat(300) { if (!done()) { runFor(200); Thread.sleep(100) } }

    /** Lets [millis] of app time pass, in steps, handling the activity starts and finishes it causes. */
    fun runFor(millis: Long, step: Long = 100) {
        var passed = 0L
        while (passed < millis) {
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(5)
            passed += step
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                shoot()
                start(next)
                ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                shoot()
            }
            shadowOf(app).nextStartedService?.let { startService(it) }
            answerPermissionRequest()
            for (c in live.toList().filter { it.get().isFinishing && !it.get().isDestroyed }) {
                leave(c)
                c.destroy()
                live.remove(c)
                // The screen below comes back to the front.
                if (c.get() === current) {
                    current = live.lastOrNull()?.also { it.restart().resume() }?.get()
                }
            }
        }
    }

    /** The services the app started, created once each as the system does. */
    val services = HashMap<String, android.app.Service>()

    /** Creates the service [intent] names, unless it runs already, and hands it the start command. */
    @Suppress("UNCHECKED_CAST")
    private fun startService(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<android.app.Service>
        services.getOrPut(cls.name) { Robolectric.buildService(cls, intent).create().get() }.onStartCommand(intent, 0, 1)
    }

    private var answered: Any? = null

    /**
     * A permission request shows the system dialog, which pauses the screen; the user answers
     * "Don't allow" and the screen resumes with the result.
     */
    private fun answerPermissionRequest() {
        val activity = current ?: return
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (request === answered) return
        answered = request
        val controller = live.find { it.get() === activity } ?: return
        controller.pause()
        activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED }
        )
        controller.resume()
    }

    /** Starts the app and lets it run to its home screen, answering the first-start guide with "No". */
    fun startToHome(): androidx.fragment.app.FragmentActivity {
        launch()
        runFor(20_000)
        if (current is com.alterel.junk.cleaner.dradavo.splash.FirstOpenActivity) tap(R.id.first_open_no)
        runFor(5_000)
        return current as androidx.fragment.app.FragmentActivity
    }

    /** The fragment the main screen's navigation host shows now. */
    fun shownFragment(): androidx.fragment.app.Fragment? =
        (current as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<androidx.navigation.fragment.NavHostFragment>()?.firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment

    /** Taps the view with [id] on the current screen, as a finger would. */
    fun tap(id: Int) = tap(current!!.findViewById<View>(id)!!)

    fun tap(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Saves a PNG of the current activity's window. */
    fun shoot() {
        val dir = shotDir ?: return
        val activity = current ?: return
        if (activity.isDestroyed) return
        val view: View = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        dir.mkdirs()
        val file = File(dir, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }

    private fun Activity.lifecycleState() = (this as androidx.lifecycle.LifecycleOwner).lifecycle.currentState

    /** The screen leaves the front: paused, then stopped unless told, as far as it is not already. */
    private fun leave(c: ActivityController<out Activity>, stop: Boolean = true) {
        val state = c.get().lifecycleState()
        if (state == Lifecycle.State.RESUMED) c.pause()
        if (stop && state.isAtLeast(Lifecycle.State.STARTED)) c.stop()
    }

    /** The device reports a battery state: the battery broadcast and BatteryManager agree on it. */
    fun sendBattery(level: Int, status: Int = BatteryManager.BATTERY_STATUS_DISCHARGING) {
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, if (charging) BatteryManager.BATTERY_PLUGGED_AC else 0)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
        )
        val manager = shadowOf(app.getSystemService(BatteryManager::class.java))
        manager.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level)
        manager.setIsCharging(charging)
        ShadowLooper.idleMainLooper()
    }

    fun allowAllFilesAccess() = allow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE)

    fun allowUsageAccess() = allow(AppOpsManager.OPSTR_GET_USAGE_STATS)

    /**
     * The user, on the settings page the app opened over its screen, taps Allow and comes back:
     * the app's work that waits for the grant brings it back, else the user's back key does.
     * Before the app runs, the user has allowed it in the settings.
     */
    private fun allow(op: String) {
        val screen = live.find { it.get() === current }
        screen?.let { leave(it); runFor(1_000) }
        shadowOf(appOps).setMode(op, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        if (screen == null) return
        // The work polls every 500 ms of real time.
        repeat(20) { runFor(100); Thread.sleep(100) }
        val back = live.find { it.get() === current }
        if (back != null && !back.get().lifecycleState().isAtLeast(Lifecycle.State.STARTED)) back.restart().resume()
        runFor(500)
    }

    /** The user sends the app to the background (home key) and opens it again from the recent apps. */
    fun backgroundAndBack() {
        val screen = live.find { it.get() === current } ?: return
        leave(screen)
        runFor(2_000)
        screen.restart().resume()
        runFor(500)
    }

    /** The user sends the app to the background (home key) and [millis] of real time pass. */
    fun leaveFor(millis: Long) {
        live.find { it.get() === current }?.let { leave(it) }
        repeat((millis / 100).toInt()) { runFor(100); Thread.sleep(100) }
    }

    /** The user sets [service] as the live wallpaper in the system's picker. */
    fun setLiveWallpaper(service: Class<*>) {
        LiveWallpaperShadow.component = ComponentName(app, service)
    }

    /** A new task replaces the running one (FLAG_ACTIVITY_CLEAR_TASK, as deep links ask): its screens close. */
    private fun clearTask() {
        for (c in live.reversed()) {
            leave(c)
            c.destroy()
        }
        live.clear()
        current = null
    }
}
