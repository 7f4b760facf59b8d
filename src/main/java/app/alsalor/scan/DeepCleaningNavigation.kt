package app.alsalor.scan

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.navigation.NavigationHelper
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R

/**
 * Opens the deep-clean cleaning page (FullCleaningFragment) for the files a category page put into
 * the view model's selectedAudios. from_type tells the cleaning page which lists to update
 * (3 = empty folders, 7 = everything, other = the file lists); from_fun_type 6 is the screenshot
 * clean.
 */
fun Fragment.openDeepCleaning(fromType: Int, title: String?, funType: Int = 0) {
    NavigationHelper.findNavController(this)?.navigateSafely(
        R.id.action_to_deep_cleaning,
        bundleOf("from_type" to fromType, "from_title" to title, "from_fun_type" to funType)
    )
}
