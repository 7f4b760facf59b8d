/*
 * Zero-argument factory whose kind selects the product: 0 yields a new ObjectTracker, any other
 * value a new SimilarScanner. The two companion fields are the kind 0 and kind 1 factories.
 */
package app.notification.scan

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

class ObjectFactory(arity: Int, private val kind: Int) : Lambda<Any?>(arity), () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> ObjectTracker().also {
            Reflection.getOrCreateKotlinClass(ObjectTracker::class.java).simpleName
        }
        else -> SimilarScanner()
    }

    companion object {
        @JvmField
        val instance = ObjectFactory(0, 0)
        @JvmField
        val listInstance = ObjectFactory(0, 1)
    }
}
