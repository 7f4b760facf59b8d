package ui

import T4.p_2
import T4.u_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.alterel.junk.cleaner.dradavo.language.LanguageFragment
import com.unity3d.services.store.core.api.Store
import java.io.Serializable
import java.util.Random
import kotlin.jvm.internal.x_2
import app.notification.NotifyBarHelper
import p5.k_2
import p5.l_2
import r5.M_2
import refresh.LocaleRefresher
import app.junk.scan.ActivityTracker
import util.ContextTask
import viewbinding.MeasureBinding

/**
 * kind selects the action. first and second are cast per kind, so mismatched arguments throw
 * ClassCastException.
 */
class DispatchRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = first as Activity
                val languageFragment = second as LanguageFragment
                // Every tracked activity is finished and the pending list emptied before the app
                // relaunches from its launch intent.
                ActivityTracker.finishAllActivities()
                ActivityTracker.pendingActivities.clear()
                val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                languageFragment.startActivity(intent)
                NotifyBarHelper.refreshNotification(0L)
                // The notification bar, widgets and shortcuts are refreshed after the relaunch is
                // requested.
                LocaleRefresher.refreshNotificationBar(activity)
                LocaleRefresher.refreshWidgets(activity)
                LocaleRefresher.scheduleRefresh(activity, 0L)
                LocaleRefresher.refreshShortcuts(activity)
            }
            1 -> {
                Store.a(first as Int?, second as String?)
            }
            2 -> {
                val items = (first as k_2).b.m
                l_2.a(second as l_2, items)
            }
            3 -> {
                val period = first as M_2
                val icyHeaders = period.t
                val seekMap = second as u_2
                // When t is set, A gets a new p_2 instead of the given seek map.
                period.A = if (icyHeaders == null) seekMap else p_2(-9223372036854775807L)
                period.B = seekMap.durationUs
                // C is true only when H is false and the duration equals the same constant that is
                // passed to p_2. D then becomes 7, otherwise 1.
                val isDynamic = !period.H && seekMap.durationUs == -9223372036854775807L
                period.C = isDynamic
                period.D = if (isDynamic) 7 else 1
                period.i.s(period.B, seekMap.isSeekable, period.C)
                // l() runs only while x is false.
                if (!period.x) {
                    period.l()
                }
            }
            4 -> {
                val height = (second as MeasureBinding).measuredView.height
                (first as x_2).b = height
            }
            5 -> {
                u8.b_2.a(first as u8.b_2, second as Serializable?)
            }
            6 -> {
                w8.c_2.c(first as w8.c_2, second as String?)
            }
            else -> {
                // API 28 and up gets its handler from x0.h_2.a. Older versions use a plain
                // main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    x0.h_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                val context = second as Context
                // Math.max(1000, 1) is always 1000, so the delay falls between 5000 and 5999 ms.
                handler.postDelayed(ContextTask(context, 2), (5000 + Random().nextInt(Math.max(1000, 1))).toLong())
            }
        }
    }
}
