package app.boost.scan

import app.util.AnalyticsLogger
import kotlin.jvm.internal.Lambda

/**
 * All three instances log the same event; kind only tells the shared singletons apart, and the
 * private constructor limits them to these.
 */
internal class InterstitialShownLambda private constructor(private val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when(kind) {
        0 -> {
            AnalyticsLogger.logEvent2("PM_INT_SHOWN")
            Unit
        }
        1 -> {
            AnalyticsLogger.logEvent2("PM_INT_SHOWN")
            Unit
        }
        else -> {
            AnalyticsLogger.logEvent2("PM_INT_SHOWN")
            Unit
        }
    }
    companion object {
        val firstShow: InterstitialShownLambda = InterstitialShownLambda(0)
        val secondShow: InterstitialShownLambda = InterstitialShownLambda(1)
        val thirdShow: InterstitialShownLambda = InterstitialShownLambda(2)
    }
}
