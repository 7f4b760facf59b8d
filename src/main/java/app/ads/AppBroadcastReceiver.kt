/*
 * Reacts to broadcasts only when the receiver was built with kind 1; with any other kind, every
 * broadcast is ignored. For a matching action it sets one flag on the object returned by g_2.o().
 * Each of the four widget actions also logs its own analytics event. The shortcut action sets its
 * flag and logs nothing.
 */
package app.ads

import com.facebook.appevents.g_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alterel.junk.cleaner.dradavo.App
import app.util.AnalyticsLogger

class AppBroadcastReceiver(val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            1 -> { // Widget/shortcut intents
                // The action can be null, and the literal-first equals calls then all fail, so a
                // broadcast with no action changes nothing.
                val action = intent.action
                if ("antivirus.junkfile.ram.cleaner.home.widget.add" == action) {
                    App.instance
                    // The vertical junk widget is recorded through a method call, while the other
                    // three widgets assign a property directly.
                    g_2.o().markJunkWidgetVerticalAdded()
                    AnalyticsLogger.logEvent2("WIDGET_JUNK_V_SET")
                }
                if ("antivirus.junkfile.ram.cleaner.home.widget.add2" == action) {
                    App.instance
                    g_2.o().junkWidgetHorizontalAdded = true
                    AnalyticsLogger.logEvent2("WIDGET_JUNK_H_SET")
                }
                if ("antivirus.junkfile.ram.cleaner.home.widget.add.bat" == action) {
                    App.instance
                    g_2.o().batteryWidgetVerticalAdded = true
                    AnalyticsLogger.logEvent2("WIDGET_BAT_V_SET")
                }
                if ("antivirus.junkfile.ram.cleaner.home.widget.add.bat2" == action) {
                    App.instance
                    g_2.o().batteryWidgetHorizontalAdded = true
                    AnalyticsLogger.logEvent2("WIDGET_BAT_H_SET")
                }
                // The checks are separate ifs, but one action string can equal only one literal,
                // so at most one branch runs per broadcast.
                if ("antivirus.junkfile.ram.cleaner.home.shortcut.add" == action) {
                    App.instance
                    g_2.o().shortcutAdded = true
                }
            }
        }
    }
}
