/*
 * Builds one of two objects for the fragment when invoked: a UsageAdapter for index 0, or a
 * BackPressCallback for any other index.
 */
package app.callanix.ui

import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment
import app.ui.handlers.BackPressCallback

class BatteryFactoryLambda(
    val frag: CallaNixFragment,
    val index: Int
) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> UsageAdapter(frag)
        else -> BackPressCallback(frag, 4)
    }
}
