package com.alterel.junk.cleaner.dradavo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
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
            for (c in live.filter { it.get().isFinishing && !it.get().isDestroyed }) {
                if (c.get() === current) c.pause()
                c.stop().destroy()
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

    /** Taps the view with [id] on the current screen, as a finger would. */
    fun tap(id: Int) {
        val view = current!!.findViewById<View>(id)!!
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
