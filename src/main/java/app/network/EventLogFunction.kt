/*
 * Adapts a reference to EventPipeline.track into a two-argument function taking an event name and
 * an optional property map. Both requestCode branches make the same call: they cast the bound
 * receiver to EventPipeline and pass 4 as the last argument.
 */
package app.network

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.functions.Function2
import analytics.event.EventPipeline

class EventLogFunction(arity: Int, owner: Any?, ownerClass: Class<*>?, methodName: String?, descriptor: String?, flags: Int, @JvmField val requestCode : Int) : AdaptedFunctionReference(arity, owner, ownerClass, methodName, descriptor, flags), Function2<String, Map<String, Any?>?, Unit> {

    override fun invoke(p1: String, p2: Map<String, Any?>?) {
        when (requestCode) {
            0 -> {
                EventPipeline.track(this.receiver as EventPipeline, p1, p2, 4)
            }
            else -> {
                EventPipeline.track(this.receiver as EventPipeline, p1, p2, 4)
            }
        }
    }
}
