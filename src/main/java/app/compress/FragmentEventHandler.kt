/*
 * Dispatches three-argument callbacks from three screens, picking the behaviour by variant and
 * casting the fragment and arguments to what that variant expects. Variant 0 handles a photo-pair
 * click, 1 shows large-file scan progress, and any other value handles a result-dialog action. A
 * mismatched fragment or argument type throws ClassCastException.
 */
package app.compress

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dialogs.JunkInfoDialog
import app.largefiles.ColorApplier
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.addBatteryWidget
import app.util.navigateSafely
import app.util.startBlueYellowAnim
import app.util.startYellowOrangeAnim
import androidx.core.os.bundleOf
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPairFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import com.alterel.junk.cleaner.dradavo.result.ResultFragment
import com.alterel.junk.cleaner.dradavo.view.ScanView
import photo.picker.GroupKey

class FragmentEventHandler(
    private val fragment: Fragment,
    private val variant: Int,
) : (Any, Any, Any) -> Unit {
  override fun invoke(first: Any, second: Any, third: Any) {
    when (variant) {
      0 -> {
        val selected = first as Pair<*, *>
        // These casts only check the types; the group key and index are not used further.
        second as GroupKey
        third as Int
        val shrinkPair = fragment as ImageCompressionPairFragment
        shrinkPair.viewModel.selectedBean = selected
        shrinkPair.viewModel
        shrinkPair.viewModel
        NavigationHelper.findNavController(shrinkPair)?.navigateSafely(R.id.action_pair_to_preview)
      }
      1 -> {
        val currentFile = first as String
        val currentIndex = second as Int
        val totalFiles = third as Int
        // Maps progress onto 0..1000: file 50 of 150 gives 333, shown as 33% and past the first
        // colour threshold. With totalFiles 0 the float division gives NaN or infinity, which
        // toInt turns into 0 or Int.MAX_VALUE.
        val t = currentIndex * 1.0f / totalFiles * 1000.0f
        val progressValue = t.toInt()
        val largeScanFrag = fragment as LargeFilesScanFragment
        val binding = largeScanFrag.scanBinding
        // A null binding means the scan view is gone, so nothing is updated.
        if (binding != null) {
          // The flags let each colour animation start only once; because this is an else-if, a
          // jump straight past 660 skips the blue-yellow step.
          if (progressValue > 660) {
            if (largeScanFrag.backEnabled) {
              largeScanFrag.backEnabled = false
              largeScanFrag.startYellowOrangeAnim(ColorApplier(binding, 0))
            }
          } else if (progressValue > 330 && largeScanFrag.trackingEnabled) {
            largeScanFrag.trackingEnabled = false
            largeScanFrag.startBlueYellowAnim(ColorApplier(binding, 1))
          }
          val percentText = "${progressValue / 10}%"
          (binding.tvPercent as TextView).text = percentText
          val scanView = binding.scanView as ScanView
          scanView.pathName.text = currentFile
          scanView.progressBar.progress = progressValue
        }
      }
      else -> {
        val dialog = first as JunkInfoDialog
        val action = second as Int
        third as Int
        val resultFrag = fragment as ResultFragment
        // Action 2 leaves the screen, 0 stays on it, and any other action is used as a navigation
        // destination id.
        if (action == 2) {
          dialog.dismissSafely()
          resultFrag.navigateAway()
          AnalyticsLogger.logEvent2("RES_HOME_CLK")
        } else {
          resultFrag.logPopupEvent(false)
          if (action == 0) {
            // Action 0 leaves the dialog showing, sets popup type 3 and adds the battery widget
            // only if the dialog still has a context.
            resultFrag.popupType = 3
            dialog.context?.let { context ->
              context.addBatteryWidget()
            }
            resultFrag.loadBannerAd()
          } else {
            // SCAN_TYPE comes from the third argument and is added to the dialog's own arguments
            // when they exist, otherwise sent in a new bundle.
            if (dialog.arguments != null) {
              dialog.arguments?.putInt("SCAN_TYPE", third as Int)
              NavigationHelper.findNavController(dialog)?.navigateSafely(action, dialog.arguments)
            } else {
              NavigationHelper.findNavController(dialog)
                  ?.navigateSafely(action, bundleOf("SCAN_TYPE" to (third as Int)))
            }
            dialog.dismissSafely()
          }
        }
      }
    }
  }
}
