/*
 * Zero-argument callbacks kept as five shared companion instances, one per kind. Kinds 0, 1, 3, 4
 * and any other value log BAT_INT_SHOWN and return Unit. Only kind 2 differs: it returns whatever
 * g_2.m() returns.
 */
package app.device.battery

import com.facebook.appevents.g_2
import app.util.AnalyticsLogger
import kotlin.jvm.internal.Lambda

class IntAdEventLambda : Lambda<Any?>, Function0<Any?> {

    val kind: Int

    /**
     * The arity goes to Lambda; each companion instance passes 0, which matches Function0.
     */
    constructor(arity: Int, kind: Int) : super(arity) {
        this.kind = kind
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                AnalyticsLogger.logEvent2("BAT_INT_SHOWN")
                Unit
            }
            1 -> {
                AnalyticsLogger.logEvent2("BAT_INT_SHOWN")
                Unit
            }
            2 -> {
                com.facebook.appevents.g_2.m()
            }
            3 -> {
                AnalyticsLogger.logEvent2("BAT_INT_SHOWN")
                Unit
            }
            else -> {
                AnalyticsLogger.logEvent2("BAT_INT_SHOWN")
                Unit
            }
        }
    }

    /**
     * Each instance holds nothing but kind, so every caller can reuse one shared object per kind.
     */
    companion object {
        @JvmField
        val SHOWN_CLEAN_FLOW = IntAdEventLambda(0, 0)

        @JvmField
        val SHOWN_CLEAN = IntAdEventLambda(0, 1)

        @JvmField
        val APP_EVENTS_RESULT = IntAdEventLambda(0, 2)

        @JvmField
        val SHOWN = IntAdEventLambda(0, 3)

        @JvmField
        val SHOWN_INFO = IntAdEventLambda(0, 4)
    }
}
