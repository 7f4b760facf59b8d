/*
 * Loads per-package usage values on Dispatchers.IO, stores them on the fragment, turns them into
 * UsageItem rows and submits those to the adapter. The loading bar is shown before the load and
 * hidden after it. Views are touched both before and after the IO switch, so the caller must run
 * it on the main thread.
 */
package app.callanix.ui

import android.view.View
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatteryMapLoadCoroutine(
    val fragment: CallaNixFragment
) {

    suspend fun run() {

        val f = fragment

        // UI: START
        f.binding?.loadingBar?.visibility = View.VISIBLE
        f.binding?.loadingBar?.show()

        // The context is taken before switching dispatchers, and requireContext throws if the
        // fragment is detached.
        val ctx = f.requireContext()
        val map = withContext(Dispatchers.IO) {
                f.loadUsage(ctx)
        }

        f.map = map

        // With an empty map, usageList keeps its previous list.
        if (f.map.isNotEmpty()) {
            val r = f.map.map { (pkg, ms) ->
                UsageItem(pkg, ms.toLong())
            }

            f.usageList = r.toMutableList()
        }

        // The empty text follows usageList rather than the new map, so an empty load still hides
        // it while an older list remains.
        if (f.usageList.size < 1) {
            f.binding?.emptyText?.visibility = View.VISIBLE

        } else {
            f.binding?.emptyText?.visibility = View.GONE
        }

        (f.adapter.value as UsageAdapter).submitList(f.usageList)

        f.binding?.loadingBar?.hide()
        f.binding?.loadingBar?.visibility = View.GONE
    }
}
