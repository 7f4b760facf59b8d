/*
 * Produces values on demand for callers that take a zero-argument function, with the case number
 * picking what each call returns. Callers share the fixed instances in the companion object.
 */
package app.ads

import android.content.Intent
import android.os.Build
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/** Zero-argument supplier whose result is selected by [caseId]. */
class ValueSupplier(arity: Int, @JvmField val caseId: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        when (caseId) {
            // Cases 0, 1, 4 and 5 build a new object on every call.
            0 -> return EventJsonSerializer()
            1 -> return JSONObject()
            // Cases 2, 3 and 6 all return the same value, Build.VERSION.SDK_INT.
            2 -> return Build.VERSION.SDK_INT
            3 -> return Build.VERSION.SDK_INT
            4 -> return Intent(Intent.ACTION_VIEW)
            5 -> return AdSessionFactory()
            6 -> return Build.VERSION.SDK_INT
            else -> return arrayListOf(*CounterType.values(), *EventType.values(), *SlotType.values(), *PlacementType.values(), *ViewType.values(), *StateType.values(), *RenderType.values(), *FlagType.values())
        }
    }

    /**
     * Each shared instance has arity 0 and a fixed case; case 7 returns a new list holding every
     * constant of the eight enums, in declaration order, type after type.
     */
    companion object {
        @JvmField val tempFactory = ValueSupplier(0, 0)
        @JvmField val jsonFactory = ValueSupplier(0, 1)
        @JvmField val sdkIntFactory = ValueSupplier(0, 2)
        @JvmField val releaseFactory = ValueSupplier(0, 3)
        @JvmField val viewIntentFactory = ValueSupplier(0, 4)
        @JvmField val adSessionFactory = ValueSupplier(0, 5)
        @JvmField val sdkIntFactory2 = ValueSupplier(0, 6)
        @JvmField val enumListFactory = ValueSupplier(0, 7)
    }
}
