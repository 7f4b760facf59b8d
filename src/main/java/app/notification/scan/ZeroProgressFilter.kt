/*
 * Predicate that matches a ProgressState only when progress is exactly 0L; zeroFilter is the
 * shared instance.
 */
package app.notification.scan

import app.model.ProgressState
import kotlin.jvm.internal.Lambda

class ZeroProgressFilter(arity: Int) : Lambda<Boolean>(arity), (ProgressState) -> Boolean {
    override fun invoke(it: ProgressState): Boolean {
        return it.progress == 0L
    }

    companion object {
        @JvmField
        val zeroFilter = ZeroProgressFilter(1)
    }
}
