/*
 * Handles three kinds of two-argument events for the large-files screen, chosen by kind: a
 * rating-dialog result, a tap that opens a file, and a group being expanded or collapsed. Kind 0
 * dismisses the dialog or launches showInterstitialAdTask. Kind 1 tries an external viewer chosen
 * by the file's category and otherwise shows FilePreviewDialogFragment. Any other kind inserts or
 * removes a category's files in fragment.fileItems.
 */
package app.largefiles

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.ads.BatteryUiCallback
import app.dialogs.FilePreviewDialogFragment
import app.dialogs.RateDialogFragment
import app.junk.scan.MediaFile
import app.junk.scan2.FileCategory
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment
import com.facebook.appevents.ViewFinder
import kotlinx.coroutines.launch
import java.io.File

class LargeFilesActions(private val fragment: LargeFilesFragment, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(v: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val dialog = v as RateDialogFragment
                // p2 must be a Number; values other than 1 and 2 do nothing.
                val intValue = (p2 as Number).toInt()
                if (intValue == 1) {
                    dialog.dismissSafely()
                } else if (intValue == 2) {
                    // The ad task runs in the dialog's lifecycleScope, so it is cancelled if the
                    // dialog is destroyed first.
                    dialog.lifecycleScope.launch {
                        showInterstitialAdTask(dialog, fragment)
                    }
                }
            }
            1 -> {
                val type = v as FileCategory
                val item = p2 as MediaFile
                val context = fragment.context
                // With no context, for example when the fragment is detached, the tap is ignored.
                if (context != null) {
                    val path = item.path
                    val previewIntent = Intent("android.intent.action.VIEW")
                    val uri: android.net.Uri
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(
                            context,
                            "com.alterel.junk.cleaner.dradavo.fileProvider",
                            File(path)
                        )
                        previewIntent.setFlags(268435456)
                        previewIntent.addFlags(1)
                    } else {
                        previewIntent.setFlags(268435456)
                        uri = Uri.fromFile(File(path))
                    }
                    var intentA: Intent? = null
                    // Ordinals 0, 1, 2 and 4 pick a MIME type; any other ordinal, such as 3,
                    // leaves intentA null, and the in-app preview is shown instead.
                    when (type.ordinal) {
                        0 -> { // Video
                            // apply mutates previewIntent itself, so intentA is that same Intent
                            // with its data and type set.
                            intentA = previewIntent.apply {
                                setDataAndType(uri, "video/*")
                            }
                        }
                        1 -> { // Audio
                            intentA = previewIntent.apply {
                                setDataAndType(uri, "audio/*")
                            }
                        }
                        2 -> { // Pic
                            intentA = previewIntent.apply {
                                setDataAndType(uri, "image/*")
                            }
                        }
                        4 -> { // Doc
                            intentA = previewIntent.apply {
                                setDataAndType(uri, "text/plain")
                            }
                        }
                    }
                    if (intentA != null) {
                        try {
                            // Both flags are set before startActivity and are not cleared when it
                            // throws.
                            App.splashPending = true
                            ViewFinder.skipNextBackground = true
                            context.startActivity(intentA)
                        } catch (é: Exception) {
                            val filePreviewDialogFragment = FilePreviewDialogFragment()
                            filePreviewDialogFragment.fileInfo = item
                            filePreviewDialogFragment.showSafely(fragment.parentFragmentManager)
                            é.printStackTrace()
                        }
                    } else {
                        val filePreviewDialogFragment = FilePreviewDialogFragment()
                        filePreviewDialogFragment.fileInfo = item
                        filePreviewDialogFragment.showSafely(fragment.parentFragmentManager)
                    }
                }
            }
            else -> {
                // Here v is the group's MediaFile and p2 the list index to insert at. For example,
                // position 3 with two video files puts them at indices 3 and 4 and shifts later
                // entries down by two.
                val item = v as MediaFile
                val position = (p2 as Number).toInt()
                // Errors in this block, such as an insert position past the end of the list, are
                // caught and ignored, leaving fileItems as it was.
                try {
                    if (item.isExpanded) {
                        // Ordinals 0 to 5 map to the view model's category lists; any other
                        // ordinal adds nothing.
                        when (item.category.ordinal) {
                            0 -> fragment.fileItems.addAll(position, fragment.viewModel.videoFiles)
                            1 -> fragment.fileItems.addAll(position, fragment.viewModel.audioFiles)
                            2 -> fragment.fileItems.addAll(position, fragment.viewModel.imageFiles)
                            3 -> fragment.fileItems.addAll(position, fragment.viewModel.apkFiles)
                            4 -> fragment.fileItems.addAll(position, fragment.viewModel.documentFiles)
                            5 -> fragment.fileItems.addAll(position, fragment.viewModel.otherFiles)
                        }
                    } else {
                        // Collapsing a group removes its entries from the list
                        @Suppress("UNCHECKED_CAST")
                        fragment.fileItems.removeAll(BatteryUiCallback(item, 28) as (MediaFile) -> Boolean)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
