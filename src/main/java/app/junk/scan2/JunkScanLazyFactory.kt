/*
 * Builds the fragment's lazily created objects, chosen by pos: a BackPressCallback, a side effect
 * that logs and shows the dismissLazy dialog and returns Unit, a JunkAdapter (null when there is
 * no context), or a FragmentScope. That FragmentScope passes its results to the usage-access
 * branch of JunkScanCallback.
 */
package app.junk.scan2

import app.dialogs.FragmentScope
import app.ui.handlers.BackPressCallback
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment

class JunkScanLazyFactory(
    private val fragment: JunkScanFragment,
    private val pos: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (pos) {
        0 -> BackPressCallback(fragment, 28)
        1 -> {
            AnalyticsLogger.logEvent2("JKUK_USAGE_CLK")
            fragment.dismissLazy.value.show(fragment.parentFragmentManager)
            Unit
        }
        2 -> fragment.context?.let { JunkAdapter(it) }
        else -> FragmentScope().apply {
            resultCallback = JunkScanCallback(fragment, 1)
        }
    }
}
