/*
 * Handles clicks on the scan screen, with index choosing the action. Index 0 goes back and 1 to 7
 * do nothing. Indexes 8 and 9 switch between normal and more mode and rescan, and any other index
 * starts the clean step.
 */
package app.alsalor.scan

import com.facebook.appevents.g_2
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.obtator.GridJunkItem
import app.util.AnalyticsLogger
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanClickListener(
    private val fragment: AlsaLorScanFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {

            0 -> {
                fragment.handleBack()
            }

            1 -> {

            }

            2 -> {

            }

            3 -> {

            }

            4 -> {

            }

            5 -> {

            }

            6 -> {

            }

            7 -> {

            }

            // Leaves more mode only when it is on and no scan is running; a repeated click or a
            // click during a scan is ignored.
            8 -> {
                if (fragment.isMoreMode) {
                    if (!fragment.isScanning) {
                        // The flag flips before either scan call, so both calls run with the new
                        // mode.
                        fragment.isMoreMode = false
                        if (fragment.permissionGranted) {
                            fragment.startScan()
                        } else {
                            fragment.startPermissionScan()
                        }
                    }
                }
            }

            9 -> {
                // Enters more mode under the mirror guard; here isCompleted, not
                // permissionGranted, picks between startScan and startPermissionScan.
                if (!fragment.isMoreMode) {
                    if (!fragment.isScanning) {
                        fragment.isMoreMode = true
                        if (fragment.isCompleted) {
                            fragment.startScan()
                        } else {
                            fragment.startPermissionScan()
                        }
                    }
                }
            }

            else -> {
                if (fragment.isMoreMode) {
                    AnalyticsLogger.logEvent2("DEEP_MORE_MID_CLEAN")
                } else {
                    AnalyticsLogger.logEvent2("DEEP_MID_CLEAN")
                }

                // When g_2.o().n() is true, a confirm dialog with a count and total size is shown;
                // otherwise UpdateSelectedItemsAndTotal runs on the IO dispatcher.
                if (g_2.o().n()) {
                    val selectedMediaItems = ArrayList<FileListUiItem>()
                    for (item in fragment.mediaEntries) {
                        if (item.isChecked) {
                            selectedMediaItems.add(item)
                        }
                    }
                    val selectedFiles = ArrayList<GridJunkItem>()
                    for (item in fragment.fileEntries) {
                        if (item.isChecked) {
                            selectedFiles.add(item)
                        }
                    }
                    // Worked example: two checked media items of 1,000 and 3,000 bytes plus one
                    // checked file of 500 bytes give a count of 3 and a total of 4,500 bytes.
                    val totalSelectedFiles  =selectedMediaItems.size + selectedFiles.size
                    var totalSelectedSize:Long = 0
                    for (item in selectedMediaItems){
                        totalSelectedSize += item.data.size
                    }
                    for (item in selectedFiles){
                        totalSelectedSize += item.data.size

                    }

                    // The message is set on the dialog before showSafely is called with the parent
                    // fragment manager.
                    fragment.apkSection.value.apply {
                        message = fragment.getString(2131953410, totalSelectedFiles,AppUtils.formatSize(totalSelectedSize).toString())
                    }.showSafely(fragment.parentFragmentManager)
                }
                else{
                    fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateSelectedItemsAndTotal(fragment, null) as suspend CoroutineScope.() -> Unit)
                }
                return

            }


        }
    }
}
