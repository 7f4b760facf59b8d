/*
 * One callback class serves three roles, picked by lambdaType. Type 0 takes the scanned junk list:
 * if no entry has a name it goes straight to the result screen; otherwise it rebuilds the
 * fragment's list with a leading total-size row, sorts it, hands it to the adapter and calls
 * onScanFinished. Type 1 handles the storage-permission answer. Any other type handles an earlier
 * grant by requesting storage permission with a type-1 callback, so the two run in that order.
 */
package app.junk.scan2

import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.canNavigate
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment

internal class JunkScanLambda(private val fragment: JunkScanFragment, private val lambdaType: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit =when(lambdaType){
        0 -> run {
            val items = p1 as List<JunkInfo>

            val validItems = items.filter { it.name.length > 0 }
            // Entries with empty names are filtered out, so an empty list, or one holding only
            // unnamed rows, skips straight to the result screen.
            if (validItems.isEmpty()) {
                val navController = NavigationHelper.findNavController(fragment)
                if (navController != null) {
                    navController.navigateSafely(R.id.action_junkScanFragment_to_junkResultFragment, fragment.arguments)
                }
            } else {
                try {
                    for (item in items) {
                        // Copies the all-checked state from the app-cache title row; if several
                        // such rows exist, the last one wins.
                        if (item.type == JunkCategory.APP_CACHE && item.isTitle) {
                            fragment.cacheAllChecked = item.isAllChecked
                        }
                    }
                    fragment.junkItems.clear()
                    val junkList = fragment.junkItems
                    // The top row carrying the total junk size goes in first, and the sort below
                    // decides its final place.
                    junkList.add(JunkInfo(isTop = true, totalSize = fragment.viewModel.countA))
                    junkList.addAll(items)
                    // SizeBucket.entries gets the same items as the adapter list, minus the top
                    // entry.
                    SizeBucket.entries.clear()
                    SizeBucket.entries.addAll(items)
                    junkList.sortWith(JunkInfoComparator)
                    fragment.junkAdapter?.submitList(junkList)
                    fragment.onScanFinished()
                } catch (_: Exception) {}
            }
        }
        1 -> run {
            val granted = p1 as Boolean
            if (granted) {
                AnalyticsLogger.logEvent2("STO_PERM_SUC")
                fragment.scanStarted = true
                fragment.scanStartTime = System.currentTimeMillis()
                fragment.startPermissionScan()
            } else {
                AnalyticsLogger.logEvent2("STO_PERM_FAIL")
                
                val navController = NavigationHelper.findNavController(fragment)
                if (navController != null) {
                    navController.navigateSafely(R.id.action_junkScanFragment_to_permissionDeniedFragment)
                }
            }
        }
        else -> run{
            val granted = p1 as Boolean
            if (granted) {
                // Chains to the storage-permission request, passing a type-1 instance of this
                // class as its callback.
                fragment.requestStoragePermission(JunkScanLambda(fragment,1))

            } else {
                AnalyticsLogger.logEvent2("STO_PERM_FAIL")

                val navController = NavigationHelper.findNavController(fragment)
                if (navController != null) {
                    navController.navigateSafely(R.id.action_junkScanFragment_to_permissionDeniedFragment)
                }
            }
        }
    }
    
}
