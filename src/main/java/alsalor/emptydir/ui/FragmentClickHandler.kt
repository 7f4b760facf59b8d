/*
 * Click listener for the empty-folder screen, with its behaviour chosen by action. Action 0 flips
 * select-all, swaps the header image and resets every item's flag in the view model's list before
 * writing the list back. Action 1 logs an event picked by fromType. It then either shows a
 * confirmation dialog with the checked count, or stores the checked paths and their total size in
 * the view model on an IO coroutine and refreshes the UI on the main thread. Any other action
 * tries to navigate to the deep-clean scan destination.
 */
package alsalor.emptydir.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.alsalor.empty.FCEmptyDirFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentClickHandler(
    val fragment: FCEmptyDirFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) = when (action) {
        0 -> Unit.apply {
            fragment.selectAll = !fragment.selectAll

            if (fragment.selectAll) {
                fragment.binding?.androidComponentLazy?.setImageResource(R.drawable.sc)
            } else
                fragment.binding?.androidComponentLazy?.setImageResource(R.drawable.c)

            val imagesList = fragment.viewModel.trashLiveDataB.value
            if (imagesList != null) {
                // Item flags are reset before the list is written back, so rows built as selectAll
                // or isChecked take their state from the new select-all value alone.
                imagesList.forEach { it.isChecked = false }
                fragment.viewModel.trashLiveDataB.value = imagesList
            }
        }

        1 -> Unit.apply {
            // Only fromType 1 and 2 log an event; any other value logs nothing.
            when (fragment.fromType) {
                1 -> AnalyticsLogger.logEvent2("DEEP_MORE_FILES_CLEAN")
                2 -> AnalyticsLogger.logEvent2("DEEP_FILES_CLEAN")
            }
            App.instance.apply {
                // When this check passes, the user confirms through a dialog; otherwise the
                // selection is recorded at once.
                if (com.facebook.appevents.g_2.o().n()) {
                    val checkedItemCount = fragment.adapter.currentList.count { it.isChecked }
                    // The dialog message is built from a string resource with the checked count as
                    // its argument, for example 3 checked rows pass 3.
                    fragment.lazyHolder.value.message = fragment.getString(
                        R.string.pa,
                        checkedItemCount
                    )
                    fragment.lazyHolder.value.showSafely(fragment.parentFragmentManager)
                } else {
                    // Follows the same steps as kind 0 of EmptyDirListObserver: the selection and
                    // byte total are written on IO, then refreshUi runs on Main.
                    fragment.lifecycleScope.launch {
                        launch(Dispatchers.IO) {
                            val selectedPaths =
                                fragment.adapter.currentList.filter { it.isChecked }
                                    .map { it.data.path }
                            fragment.viewModel.selectedAudios.clear()
                            fragment.viewModel.selectedAudios.addAll(selectedPaths)
                            fragment.viewModel.bytesTotalB =
                                fragment.adapter.currentList
                                    .filter { it.isChecked }
                                    .sumOf { it.data.size }
                            launch(Dispatchers.Main) {
                                refreshUi(fragment)
                            }
                        }.join()
                    }
                }
            }
        }

        else -> Unit.apply {
            // The run block is skipped when no NavController is found for the fragment.
            NavigationHelper.findNavController(fragment)?.run {
                canNavigate(R.id.deepCleanScanFragment)
            }
        }
    }

}
