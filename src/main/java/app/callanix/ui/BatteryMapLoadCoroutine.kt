package app.callanix.ui

import android.view.View
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import views.ViewPostRunnable

/**
 * Drives one load pass: shows progress, builds the usage map off the main thread, then fills the
 * list and hides progress.
 */
class BatteryMapLoadCoroutine(
    val fragment: CallaNixFragment
) {

    suspend fun run() {

        val f = fragment

        // UI: START
        f.binding?.progressBar?.visibility = View.VISIBLE
        f.binding?.progressBar?.let {
            it.post(ViewPostRunnable(it, 2))
        }

        // The context is taken before switching to IO; requireContext throws if the fragment is
        // already detached.
        val ctx = f.requireContext()
        val map = withContext(Dispatchers.IO) {
                buildBatteryMap(ctx)
        }

        f.map = map

        // With an empty map, items keeps its previous list.
        if (f.map.isNotEmpty()) {
            val r = f.map.map { (pkg, ms) ->
                UsageItem(pkg, ms.toLong())
            }

            f.items = F8.h_2.m0(r)
        }

        if (f.items.size < 1) {
            f.binding?.emptyText?.visibility = View.VISIBLE

        } else {
            f.binding?.emptyText?.visibility = View.GONE
        }

        f.adapter.value.submitItems(f.items)

        f.binding?.progressBar?.let {
            it.post(ViewPostRunnable(it, 3))
        }
        f.binding?.progressBar?.visibility = View.GONE
    }
}
