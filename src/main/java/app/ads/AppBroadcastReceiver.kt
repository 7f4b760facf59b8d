package app.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bumptech.glide.d_2
import com.alterel.junk.cleaner.dradavo.App
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.i_2
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger

/**
 * One receiver class serves several registrations. The kind decides which actions are handled and
 * which static field receives the result.
 */
class AppBroadcastReceiver(val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> { // HDMI audio plug
                if (intent.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    // A missing extra reads as -1 and matches neither branch, so the stored state
                    // is left unchanged. Unplugged (0) is stored as 1 and plugged (1) as 2.
                    val state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1)
                    if (state == 0) {
                        OmLogger.logLevel = 1
                    } else if (state == 1) {
                        OmLogger.logLevel = 2
                    }
                }
            }
            1 -> { // Widget/shortcut intents
                // Each action is checked on its own, but the strings differ, so an intent triggers
                // at most one branch.
                val action = intent.action
                if ("antivirus.junkfile.ram.cleaner.home.widget.add" == action) {
                    App.instance
                    AppEventsSettings.prefs.markJunkWidgetVerticalAdded()
                    AnalyticsLogger.logEvent2("WIDGET_JUNK_V_SET")
                }
                if ("antivirus.junkfile.ram.cleaner.home.widget.add2" == action) {
                    App.instance
                    AppEventsSettings.prefs.junkWidgetHorizontalAdded = true
                    AnalyticsLogger.logEvent2("WIDGET_JUNK_H_SET")
                }
                if ("antivirus.junkfile.ram.cleaner.home.widget.add.bat" == action) {
                    App.instance
                    AppEventsSettings.prefs.batteryWidgetVerticalAdded = true
                    AnalyticsLogger.logEvent2("WIDGET_BAT_V_SET")
                }
                if ("antivirus.junkfile.ram.cleaner.home.widget.add.bat2" == action) {
                    App.instance
                    AppEventsSettings.prefs.batteryWidgetHorizontalAdded = true
                    AnalyticsLogger.logEvent2("WIDGET_BAT_H_SET")
                }
                // Unlike the widget actions, the shortcut action records its flag without logging
                // an analytics event.
                if ("antivirus.junkfile.ram.cleaner.home.shortcut.add" == action) {
                    App.instance
                    AppEventsSettings.prefs.shortcutAdded = true
                }
            }
            2 -> { // HDMI audio plug (duplicate implementation)
                // This uses the same 0→1 and 1→2 mapping as kind 0, but writes to d_2.a.
                if (intent.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    val state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1)
                    if (state == 0) {
                        d_2.a = 1
                    } else if (state == 1) {
                        d_2.a = 2
                    }
                }
            }
            3 -> { // HDMI audio plug (duplicate implementation)
                if (intent.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    val state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1)
                    if (state == 0) {
                        i_2.o = 1
                    } else if (state == 1) {
                        i_2.o = 2
                    }
                }
            }
            else -> { // HDMI audio plug (duplicate implementation)
                if (intent.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    val state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1)
                    if (state == 0) {
                        NavigationHelper.audioPlugState = 1
                    } else if (state == 1) {
                        NavigationHelper.audioPlugState = 2
                    }
                }
            }
        }
    }
}
