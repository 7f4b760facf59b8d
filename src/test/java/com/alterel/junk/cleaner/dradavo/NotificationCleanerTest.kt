/*
 * Drives the notification cleaner end to end with a fresh app per test. bindListener records the
 * listener as enabled in the secure settings, finds it through the manifest and binds it under
 * Robolectric. post feeds it one notification and reads the stored count from the app's database.
 * The first test expects a chosen app's notification to add one row. The second walks from home to
 * the cleaner's app choice, unchecks the only social app, and expects the same post to add
 * nothing. Counts are read just before posting, so rows already stored do not matter.
 */
package com.alterel.junk.cleaner.dradavo

import android.Manifest
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.CompoundButton
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.notify.NotifyCollectService
import com.alterel.junk.cleaner.dradavo.notify.app.NotifyAppsFragment
import com.facebook.appevents.AppEventsSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification cleaner's listener collects the chosen apps' notifications; the app choice changes which. */
@RunWith(RobolectricTestRunner::class)
class NotificationCleanerTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own AppRun.
     */
    private val run = AppRun()
    /** A social app, chosen for collection from the start. */
    private val chat = "com.facebook.katana"

    /** Binds the listener the manifest declares, as the system does once the user allows notification access. */
    @Suppress("UNCHECKED_CAST")
    private fun bindListener(): NotifyCollectService {
        // The system records granted notification access in this secure setting under the
        // flattened component name, so the listener counts as allowed before it is bound.
        Settings.Secure.putString(run.app.contentResolver, "enabled_notification_listeners",
            ComponentName(run.app, NotifyCollectService::class.java).flattenToString())
        val intent = Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(run.app.packageName)
        // single() fails the test unless exactly one service in this package answers the listener
        // action.
        val info = run.app.packageManager.queryIntentServices(intent, 0).single().serviceInfo
        // The system only binds a listener guarded by this permission, so the manifest entry must
        // carry it.
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, info.permission)
        // The class is loaded from the manifest's name, so the test binds what is declared rather
        // than whatever class the test names.
        val controller = Robolectric.buildService(Class.forName(info.name) as Class<NotifyCollectService>, intent)
        val service = controller.create().bind().get()
        service.onListenerConnected()
        // Two seconds of app time let any work started on connection settle before a notification
        // arrives.
        run.runFor(2_000)
        return service
    }

    /** Another app posts a notification; gives the number of notifications the cleaner has stored. */
    private fun post(service: NotifyCollectService, pkg: String): Int {
        val n = Notification.Builder(run.app, "chat").setContentTitle("Ann").setContentText("See you").build()
        // Each call posts the same content with id 7, no tag, the current user and the current
        // time.
        service.onNotificationPosted(StatusBarNotification(pkg, pkg, 7, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis()))
        run.runFor(2_000)
        return AppEventsSettings.database.notifyDao().count()
    }

    @Test
    fun listenerIsDeclaredBindsAndStoresAChosenAppsNotification() {
        run.startToHome()
        val service = bindListener()
        val stored = AppEventsSettings.database.notifyDao().count()
        assertEquals(stored + 1, post(service, chat))
    }

    @Test
    fun uncheckingAChosenAppStopsItsCollection() {
        // A launcher activity is added for the social app so that the app-choice list has an
        // installed app to show as a row.
        val launcher = ComponentName(chat, "$chat.Main")
        shadowOf(run.app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(run.app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        run.startToHome()
        val service = bindListener()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.secondaryView.binding.clickArea)
        run.runFor(3_000)
        // The toolbar button only counts if it is actually on screen, which the next assertion
        // checks.
        val appChoice = run.current!!.findViewById<View>(R.id.tool_btn)!!
        assertTrue(appChoice.isShown)
        run.tap(appChoice)
        run.runFor(3_000)
        val list = (run.shownFragment() as NotifyAppsFragment).binding!!.recyclerView
        // Row 0 is the header; row 1 the only social app installed, checked.
        val check = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CompoundButton>(R.id.checkBox)!!
        assertTrue(check.isChecked)
        // The press flag is set first, as a real touch sets it before the click.
        check.isPressed = true
        run.tap(check)
        run.runFor(2_000)
        val stored = AppEventsSettings.database.notifyDao().count()
        // Equal counts before and after the post mean the unchecked app's notification was not
        // stored.
        assertEquals(stored, post(service, chat))
    }
}
