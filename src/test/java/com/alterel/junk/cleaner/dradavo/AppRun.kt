package com.alterel.junk.cleaner.dradavo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.junk.scan.ActivityTracker
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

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

    init {
        // Each run starts like a new process: no activity of an earlier run is tracked.
        ActivityTracker.activities.clear()
        ActivityTracker.pendingActivities.clear()
        // A device always has a battery status broadcast; Robolectric starts without one.
        app.sendStickyBroadcast(
            android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(android.os.BatteryManager.EXTRA_HEALTH, android.os.BatteryManager.BATTERY_HEALTH_GOOD)
        )
        // A device has shared storage; Robolectric starts without one.
        ShadowEnvironment.addExternalDir(java.nio.file.Files.createTempDirectory("sdcard").toString())
    }

    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        current?.let { prev -> live.find { it.get() === prev }?.pause()?.stop() }
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        live += controller
        current = controller.get()
        started += cls.simpleName
        return controller.get()
    }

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
            answerPermissionRequest()
            for (c in live.toList().filter { it.get().isFinishing && !it.get().isDestroyed }) {
                if (c.get() === current) c.pause()
                c.stop().destroy()
                live.remove(c)
                // The screen below comes back to the front.
                if (c.get() === current) {
                    current = live.lastOrNull()?.also { it.restart().resume() }?.get()
                }
            }
        }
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
}
