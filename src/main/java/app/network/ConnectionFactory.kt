/*
 * Supplies a new DefaultComponent on each invoke, through one shared no-argument function instance
 * held in the companion.
 */
package app.network

import factory.DefaultComponent
import kotlin.jvm.internal.Lambda

class ConnectionFactory(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    companion object {
        @JvmField
        val instance: ConnectionFactory = ConnectionFactory(0)
    }

    override fun invoke(): Any = DefaultComponent()
}
