/*
 * Handles the two-button result of three exit confirmation dialogs, chosen by origin: 0, 1, or any
 * other value (the shared LARGE_EXIT instance passes 2). The first argument must be the
 * MessageDialog and the second a Number giving the button; wrong types throw ClassCastException.
 * Button 1 logs the origin's exit event and sets dismiss reason 1. Button 2 logs its continue
 * event, navigates to the origin's own destination, then sets reason 2. Any other button value
 * does nothing.
 */
package app.home

import app.dialogs.MessageDialog
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.navigateSafely

internal class ExitActionHandler(private val origin: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (origin) {
            0 -> {
                val activity = p1 as MessageDialog
                when ((p2 as Number).toInt()) {
                    1 -> {
                        AnalyticsLogger.logEvent2("EXIT_BAT_EXIT")
                        activity.setDismissReason(1)
                    }
                    2 -> {
                        AnalyticsLogger.logEvent2("EXIT_BAT_CON")
                        // Navigation is skipped when no nav controller is found for the dialog,
                        // yet the dismiss reason below is still set.
                        NavigationHelper.findNavController(activity)?.navigateSafely(2131363724)
                        activity.setDismissReason(2)
                    }
                }
            }
            1 -> {
                val activity = p1 as MessageDialog
                when ((p2 as Number).toInt()) {
                    1 -> {
                        AnalyticsLogger.logEvent2("EXIT_DEEP_EXIT")
                        activity.setDismissReason(1)
                    }
                    2 -> {
                        AnalyticsLogger.logEvent2("EXIT_DEEP_CON")
                        NavigationHelper.findNavController(activity)?.navigateSafely(2131363725)
                        activity.setDismissReason(2)
                    }
                }
            }
            else -> {
                val activity = p1 as MessageDialog
                when ((p2 as Number).toInt()) {
                    1 -> {
                        AnalyticsLogger.logEvent2("EXIT_LAR_EXIT")
                        activity.setDismissReason(1)
                    }
                    2 -> {
                        AnalyticsLogger.logEvent2("EXIT_LAR_CON")
                        NavigationHelper.findNavController(activity)?.navigateSafely(2131363730)
                        activity.setDismissReason(2)
                    }
                }
            }
        }
    }

    /**
     * Shared stateless instances that any number of dialogs can reuse.
     */
    companion object {
        val BATTERY_EXIT = ExitActionHandler(0)
        val DEEP_EXIT = ExitActionHandler(1)
        val LARGE_EXIT = ExitActionHandler(2)
    }
}
