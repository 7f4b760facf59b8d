package app.junk.scan2

import com.facebook.appevents.AppEventsSettings
import kotlin.jvm.internal.Lambda
import app.util.AnalyticsLogger
import app.util.hasUsageAccess

/**
 * A no-argument function object whose result depends on variant. Variant 2 returns hasUsageAccess
 * for the app context. Every other value logs JUNK_INT_SHOWN and returns Unit, so LOG_SHOWN,
 * LOG_INTERSTITIAL_SHOWN and LOG_SHOWN_DEFAULT act alike. Extending Lambda with the given arity
 * lets each instance be passed wherever a Kotlin function is expected.
 */
class ShownLogCallback(arity: Int, private val variant: Int) : Lambda<Any>(arity), () -> Any {
    companion object {
        @JvmField val LOG_SHOWN = ShownLogCallback(0, 0)
        @JvmField val LOG_INTERSTITIAL_SHOWN = ShownLogCallback(0, 1)
        @JvmField val CHECK_PERMISSION = ShownLogCallback(0, 2)
        @JvmField val LOG_SHOWN_DEFAULT = ShownLogCallback(0, 3)
    }
    override fun invoke(): Any {
        return when (variant) {
            0 -> {
                AnalyticsLogger.logEvent2("JUNK_INT_SHOWN")
                Unit
            }
            1 -> {
                AnalyticsLogger.logEvent2("JUNK_INT_SHOWN")
                Unit
            }
            2 -> hasUsageAccess(AppEventsSettings.appContext)
            else -> {
                AnalyticsLogger.logEvent2("JUNK_INT_SHOWN")
                Unit
            }
        }
    }
}
