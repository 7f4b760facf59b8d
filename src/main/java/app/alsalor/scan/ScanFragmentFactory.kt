/*
 * Supplies one value per index for the scan fragment: a dialog with its callbacks, a list adapter,
 * a back-press callback, a summary refresh or a navigation. Indexes 2, 3, 5 and 6 give
 * FileListAdapter, and 4, 7 and 8 give FilesAdapter. Indexes 9, 11, 14, 16, 18, 20 and 22 refresh
 * the summary. Indexes 10, 12, 15, 17, 19, 21 and every unlisted index navigate.
 */
package app.alsalor.scan

import androidx.core.os.bundleOf
import app.ads.DispatchingLambda
import app.obtator.FilesAdapter
import app.ui.handlers.BackPressCallback
import app.dialogs.DeleteDialogFragment
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import consent.ConsentMappings
import app.navigation.NavigationHelper

class ScanFragmentFactory(
    private val fragment: AlsaLorScanFragment,
    private val index: Int
) : (() -> Any?) {

    override fun invoke(): Any? = when (index) {

        // The rate dialog reports its result through DispatchingLambda case 9.
        0 -> {
            val dlg = ConsentMappings.newRateDialog(true)
            dlg.onResultCallback = DispatchingLambda(fragment, 9)
            dlg
        }

        1 -> {
            DeleteDialogFragment().apply {
                // Confirming does nothing, and cancelling goes to AlsaLorScanHandler case 0.
                onConfirmCallback = NoOpLambda
                onCancelCallback = AlsaLorScanHandler(fragment, 0)
            }
        }

        // Yields null when the fragment has no context, so callers must handle a missing adapter.
        2 -> fragment.context?.let { FileListAdapter(it) }
        3 -> fragment.context?.let { FileListAdapter(it) }
        // FilesAdapter needs only the fragment, so these cases never return null.
        4 -> FilesAdapter(fragment)
        5 -> fragment.context?.let { FileListAdapter(it) }
        6 -> fragment.context?.let { FileListAdapter(it) }

        7 -> FilesAdapter(fragment)


        8-> FilesAdapter(fragment)

        9 -> {
            // Any Exception from updateSummary is caught and dropped, and the branch still
            // completes.
            try {
                fragment.updateSummary()
            } catch (e: Exception) {}
        }


    10 -> {
        val navController=NavigationHelper.findNavController(fragment)
        if (navController != null) {
            // Navigation happens only when a controller is found; the bundles carry from_type and
            // from_fun ints for the destination.
            navController.navigateSafely(
                2131363694,
                bundleOf(
                    "from_type" to 1,
                    "from_fun" to 2
                )
            )
        }
        // The explicit Unit makes the branch yield Unit whether or not a controller was found.
        Unit
    }

        11 -> {
            try {
                fragment.updateSummary()
            } catch (e: Exception) {}
        }

        12 -> {
            val navController=NavigationHelper.findNavController(fragment)
            if (navController != null) {
                navController.navigateSafely(
                    2131363694,
                    bundleOf("from_fun" to 1)
                )
            }
            Unit
        }

        // A back-press callback tied to the fragment with case 20.
        13 -> BackPressCallback(fragment, 20)

        14 -> {
            try {
                fragment.updateSummary()
            } catch (e: Exception) {}
        }

        15 -> {
            // otherLiveData is pointed at the image data before navigating. Case 21 and the else
            // branch do the same with document and APK data, and all three go to the same
            // destination.
            fragment.viewModel.otherLiveData = fragment.viewModel.imageLiveData
            val navController=NavigationHelper.findNavController(fragment)
            if (navController != null) {
                navController.navigateSafely(
                    2131363697,
                    bundleOf(
                        "from_type" to 1,
                        "from_fun" to 2
                    )
                )
            }
            Unit
        }

        16 -> {
            try {
                fragment.updateSummary()
            } catch (e: Exception) {}
        }

        17 -> {
            // Cases 17 and 19 each go to their own destination, with only from_fun set.
            val navController=NavigationHelper.findNavController(fragment)
            if (navController != null) {
                navController.navigateSafely(
                    2131363695,
                    bundleOf("from_fun" to 1)
                )
            }
            Unit
        }

        18 -> {
            try {
                fragment.updateSummary()
            } catch (e: Exception) {}
        }

        19 -> {
            val navController=NavigationHelper.findNavController(fragment)
            if (navController != null) {
                navController.navigateSafely(
                    2131363696,
                    bundleOf("from_fun" to 2)
                )
            }
            Unit
        }

        20 -> {
            try {
                fragment.updateSummary()
            } catch (e: Exception) {}
        }

        21 -> {
            fragment.viewModel.otherLiveData = fragment.viewModel.documentLiveData
            val navController=NavigationHelper.findNavController(fragment)
            if (navController != null) {
                navController.navigateSafely(
                    2131363697,
                    bundleOf(
                        "from_type" to 2,
                        "from_fun" to 2
                    )
                )
            }
            Unit
        }

        22 -> {
            try {
                fragment.updateSummary()
            } catch (e: Exception) {}
        }

        else -> {
            // Every unlisted index, including negatives and 23 upward, ends here with from_type 3
            // and from_fun 1.
            fragment.viewModel.otherLiveData = fragment.viewModel.apkLiveData
            val navController=NavigationHelper.findNavController(fragment)
            if (navController != null) {
                navController.navigateSafely(
                    2131363697,
                    bundleOf(
                        "from_type" to 3,
                        "from_fun" to 1
                    )
                )
            }
            Unit
        }
    }
}
