/*
 * Checks the app's entry points outside its own screens. notificationBar builds the resident
 * notification's layout as the shade would show it. tapIn taps one view there and names the
 * fragment, or else the activity, then shown. The widget test does the same with the battery
 * widget's views. A further test applies a language from settings and checks that the bar's
 * service went into the foreground with id 1001 and declares the data-sync type.
 */
package com.alterel.junk.cleaner.dradavo

import android.Manifest
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.pm.ServiceInfo
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import com.alterel.junk.cleaner.dradavo.notify.NotificationService
import com.alterel.junk.cleaner.dradavo.shortcut.BatteryWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification bar's buttons and the battery widget open the screens they name. */
@RunWith(RobolectricTestRunner::class)
class NotificationEntriesTest {
    private val run = AppRun()

    /** Taps [id] in [views] as the notification shade or the launcher shows them, then lets the app open its screen. */
    private fun tapIn(views: View, id: Int): String {
        run.tap(views.findViewById<View>(id)!!)
        run.runFor(15_000)
        // The fragment's simple name when one is shown, else the current activity's; the tests
        // compare these strings.
        return run.shownFragment()?.javaClass?.simpleName ?: run.current!!.javaClass.simpleName
    }

    /** The user allows notifications (off on a new Android 13+ device) in the settings and comes back: the bar shows. */
    private fun notificationBar(): View {
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java))
        // Notifications start off, so the app reaches home without the bar. Turning them on and
        // coming back from the background must then make the app post it.
        notifications.setNotificationsEnabled(false)
        run.startToHome()
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications.setNotificationsEnabled(true)
        run.backgroundAndBack()
        run.runFor(3_000)
        // 1001 is the id the resident bar is posted under; the language test expects the same id
        // on the foreground service.
        val bar = notifications.getNotification(1001)
        // Inflating the RemoteViews into a throwaway FrameLayout gives real views whose ids and
        // click handlers can be tapped.
        return (bar.contentView as RemoteViews).apply(run.app, FrameLayout(run.app))
    }

    @Test
    fun notificationBarBatteryButtonOpensTheBatteryScan() =
        assertEquals("DeviceInfoScanFragment", tapIn(notificationBar(), R.id.menu_free_up))

    @Test
    fun notificationBarJunkButtonOpensTheJunkScan() =
        assertEquals("JunkScanFragment", tapIn(notificationBar(), R.id.restoreMoreCard))

    @Test
    fun applyingALanguageRestartsTheResidentBarAsAForegroundServiceOfItsDeclaredType() {
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        run.startToHome()
        run.tap(R.id.layout1)
        run.tap(run.current!!.findViewById<ViewGroup>(R.id.settings_language_item)!!.getChildAt(0))
        run.runFor(2_000)
        // Child 1 of the language list picks its second entry, so a language is actually chosen
        // before applying.
        run.tap(run.current!!.findViewById<ViewGroup>(R.id.rv_lang)!!.getChildAt(1))
        run.tap(R.id.btn_apply)
        run.runFor(3_000)
        val service = run.services.getValue(NotificationService::class.java.name)
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        val info = run.app.packageManager.getServiceInfo(ComponentName(run.app, NotificationService::class.java), 0)
        // Since Android 14 a service put in the foreground must declare its type in the manifest;
        // this reads the declared one.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, info.foregroundServiceType)
    }

    @Test
    fun batteryWidgetOpensTheBatteryScan() {
        run.startToHome()
        val widgets = shadowOf(AppWidgetManager.getInstance(run.app))
        // The widget is created through the provider with the battery layout, and getViewFor gives
        // its inflated views to tap.
        val id = widgets.createWidget(BatteryWidgetProvider::class.java, R.layout.widget_battery_layout)
        assertEquals("DeviceInfoScanFragment", tapIn(widgets.getViewFor(id), R.id.battery_two))
    }
}
