/*
 * Turns scan results and taps into work on AlsaLorScanFragment through one Function1 whose kind
 * chooses the branch. Kind 0 dismisses a DeleteDialogFragment and runs UpdateSelectedItemsAndTotal
 * on the IO dispatcher. Kinds 1 to 7 each take a list of FileItem and fill one result section:
 * they show or hide its views, rebuild the fragment's preview list for that section, wire the
 * section adapter's callbacks and merge the preview rows into mediaEntries or fileEntries. Kinds 1
 * to 3 act only in more mode, kinds 4 to 7 only outside it, and kinds 4 to 7 then call
 * updateSummary. The row callbacks they install are new instances of this class: kinds 8 to 11
 * open a FileItem, and kind 12, like any other unmatched kind, plays a video from a path String.
 */
package app.alsalor.scan

import com.facebook.appevents.ViewFinder
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import app.dialogs.DeleteDialogFragment
import app.obtator.GridJunkItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.junk.scan.FileItem
import app.util.AppUtils

// Callbacks of AlsaLorScanFragment; `kind` selects which one runs.
class AlsaLorScanHandler(private val fragment: AlsaLorScanFragment, private val kind: Int) :
    Function1<Any?, Unit> {
    /**
     * p1 is cast unchecked to the type the chosen kind expects (DeleteDialogFragment,
     * List<FileItem>, FileItem or String), so a mismatched argument throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val dlg = p1 as DeleteDialogFragment
                // The dialog is dismissed on the calling thread before any coroutine is launched.
                dlg.dismissSafely()
                // The work is launched in lifecycleScope, so it is cancelled when the fragment's
                // lifecycle ends. join keeps the outer coroutine alive until the selection step returns
                // on the IO dispatcher.
                fragment.lifecycleScope.launch {
                    val job = launch(Dispatchers.IO, block = UpdateSelectedItemsAndTotal(fragment, null) as suspend CoroutineScope.() -> Unit)
                    job.join()
                }
            }

            1 -> {
                // Video section, built only in more mode; its preview rows live in
                // fragment.videoEntries.
                val items = p1 as List<FileItem>
                val rootRef = fragment.binding
                // With no binding nothing is changed, not even the entry lists or mediaEntries.
                if (rootRef == null) return@invoke
                // Outside more mode this kind does nothing at all.
                if (fragment.isMoreMode) {
                    val uiList = fragment.videoEntries
                    // The section list is cleared and rebuilt on every call, so rows from an
                    // earlier result never stay behind in it.
                    uiList.clear()
                    if (items.isNotEmpty()) {
                        rootRef.videoBinding.state.visibility = View.VISIBLE

                        rootRef.videoBinding.label.text = fragment.getString(R.string.str_video)

                        // The sum covers every item, not only the previewed ones: five files of 10
                        // MB each show a 50 MB total though only three rows are listed.
                        val totalSize = items.sumOf { it.size }
                        rootRef.videoBinding.enabled.text = AppUtils.formatSize(totalSize).toString()
                        val ctx = fragment.context
                        // The layout manager is only set while the fragment has a context; the
                        // adapter is attached either way.
                        if (ctx != null) rootRef.videoBinding.extra.layoutManager =
                            LinearLayoutManager(ctx)
                        rootRef.videoBinding.extra.adapter = fragment.videoSection.value

                        // At most three rows are previewed: 2 items give 2 rows, 5 items give 3.
                        val previewCount = if (items.size > 3) 3 else items.size
                        for (i in 0 until previewCount) {
                            uiList.add(FileListUiItem(items[i], items[i].isChecked))
                        }

                        // Only a cut-off preview marks its last row with haveMore: for 5 items row
                        // index 2 gets the flag, while exactly 3 items mark none.
                        if (items.size > previewCount) {
                            uiList.last().haveMore = true
                        }

                        fragment.videoSection.value?.apply {
                            // selectedCount gets the full item count, e.g. 5 while only 3 rows are
                            // shown.
                            selectedCount = items.size
                            onActionClick = ScanFragmentFactory(fragment, 16)
                            onSecondaryClick = ScanFragmentFactory(fragment, 17)
                            // Row taps come back to this class as kind 10, which opens the tapped
                            // file.
                            onItemClick = AlsaLorScanHandler(fragment, 10)
                        }
                        // The callbacks are set first, so they are in place before the new rows
                        // are submitted.
                        fragment.videoSection.value?.submitList(uiList)
                        // Taps on the section's loader view go to ScanClickListener kind 2.
                        rootRef.videoBinding.loader.setOnClickListener(
                            ScanClickListener(
                                fragment,
                                2
                            )
                        )
                    } else {
                        // An empty result hides both the state view and the whole video section,
                        // and uiList stays empty.
                        rootRef.videoBinding.state.visibility = View.GONE
                        rootRef.videoRoot.visibility = View.GONE
                    }


                    val list = fragment.mediaEntries
                    // removeAll then addAll moves any entries equal to the new rows to the end of
                    // mediaEntries instead of adding them twice; an empty result adds nothing.
                    list.removeAll(uiList)
                    list.addAll(uiList)
                }
            }

            2 -> {
                // Download section: the same steps as kind 1, with downloadEntries, the download
                // label, ScanFragmentFactory kinds 11 and 12, row taps as kind 9 and
                // ScanClickListener kind 7.
                val items = p1 as List<FileItem>
                val rootRef = fragment.binding
                if (rootRef == null) return@invoke
                if (fragment.isMoreMode) {
                    val uiList = fragment.downloadEntries
                    uiList.clear()
                    if (items.isNotEmpty()) {
                        rootRef.downloadBinding.state.visibility = View.VISIBLE

                        rootRef.downloadBinding.label.text =
                            fragment.getString(R.string.download_progress_label)

                        val totalSize = items.sumOf { it.size }
                        rootRef.downloadBinding.enabled.text =
                            AppUtils.formatSize(totalSize).toString()
                        val ctx = fragment.context
                        if (ctx != null) rootRef.downloadBinding.extra.layoutManager =
                            LinearLayoutManager(ctx)
                        rootRef.downloadBinding.extra.adapter = fragment.downloadSection.value

                        val previewCount = if (items.size > 3) 3 else items.size
                        for (i in 0 until previewCount) {
                            uiList.add(FileListUiItem(items[i], items[i].isChecked))
                        }

                        if (items.size > previewCount) {
                            uiList.last().haveMore = true
                        }

                        fragment.downloadSection.value?.apply {
                            selectedCount = items.size
                            onActionClick = ScanFragmentFactory(fragment, 11)
                            onSecondaryClick = ScanFragmentFactory(fragment, 12)
                            onItemClick = AlsaLorScanHandler(fragment, 9)
                        }
                        fragment.downloadSection.value?.submitList(uiList)
                        rootRef.downloadBinding.loader.setOnClickListener(
                            ScanClickListener(
                                fragment,
                                7
                            )
                        )
                    } else {
                        rootRef.downloadBinding.state.visibility = View.GONE
                        rootRef.downloadRoot.visibility = View.GONE
                    }


                    val list = fragment.mediaEntries
                    list.removeAll(uiList)
                    list.addAll(uiList)
                }
            }

            3 -> {
                // Junk section in more mode, shown as a three-column grid of GridJunkItem cells
                // that are merged into fileEntries instead of mediaEntries.
                val items = p1 as List<FileItem>
                val rootRef = fragment.binding
                if (rootRef == null) return@invoke
                if (fragment.isMoreMode) {
                    val uiList = fragment.junkEntries
                    uiList.clear()
                    if (items.isNotEmpty()) {
                        rootRef.junkBinding.state.visibility = View.VISIBLE

                        rootRef.junkBinding.label.text = fragment.getString(R.string.junk)

                        val totalSize = items.sumOf { it.size }
                        rootRef.junkBinding.enabled.text = AppUtils.formatSize(totalSize).toString()
                        val ctx = fragment.context
                        if (ctx != null) rootRef.junkBinding.extra.layoutManager =
                            GridLayoutManager(ctx, 3)
                        rootRef.junkBinding.extra.adapter = fragment.junkSection.value

                        // The grid previews up to six items, two full rows of three; 8 items give
                        // 6 cells with haveMore on the sixth.
                        val previewCount = if (items.size > 6) 6 else items.size
                        for (i in 0 until previewCount) {
                            uiList.add(GridJunkItem(items[i], items[i].isChecked, false))
                        }

                        if (items.size > previewCount) {
                            uiList.last().haveMore = true
                        }

                        // Action and item taps go to ScanFragmentFactory kinds 22 and 23.
                        fragment.junkSection.value.apply {
                            selectedCount = items.size
                            onActionClick = ScanFragmentFactory(fragment, 22)
                            onItemClick = ScanFragmentFactory(fragment, 23)
                            // Kind 12 has no branch of its own and lands in else, so this play
                            // callback must pass a file path String.
                            onPlayClick = AlsaLorScanHandler(fragment, 12)
                        }
                        fragment.junkSection.value.submitList(uiList)
                        rootRef.junkBinding.loader.setOnClickListener(ScanClickListener(fragment, 5))
                    } else {
                        rootRef.junkBinding.state.visibility = View.GONE
                        rootRef.junkRoot.visibility = View.GONE
                    }


                    val list = fragment.fileEntries
                    list.removeAll(uiList)
                    list.addAll(uiList)
                }

            }

            4 -> {
                // Blurred section, built only outside more mode, as a list of up to three rows
                // merged into mediaEntries.
                val items = p1 as List<FileItem>
                val rootRef = fragment.binding
                if (rootRef == null) return@invoke
                if (!fragment.isMoreMode) {
                    val uiList = fragment.blurredEntries
                    uiList.clear()
                    if (items.isNotEmpty()) {
                        rootRef.blurredBinding.state.visibility = View.VISIBLE

                        rootRef.blurredBinding.label.text = fragment.getString(R.string.blurred)

                        val totalSize = items.sumOf { it.size }
                        rootRef.blurredBinding.enabled.text =
                            AppUtils.formatSize(totalSize).toString()
                        val ctx = fragment.context
                        if (ctx != null) rootRef.blurredBinding.extra.layoutManager =
                            LinearLayoutManager(ctx)
                        rootRef.blurredBinding.extra.adapter = fragment.blurredSection.value

                        val previewCount = if (items.size > 3) 3 else items.size
                        for (i in 0 until previewCount) {
                            uiList.add(FileListUiItem(items[i], items[i].isChecked))
                        }

                        if (items.size > previewCount) {
                            uiList.last().haveMore = true
                        }

                        fragment.blurredSection.value?.apply {
                            selectedCount = items.size
                            onActionClick = ScanFragmentFactory(fragment, 9)
                            onSecondaryClick = ScanFragmentFactory(fragment, 10)
                            // Row taps come back as kind 8.
                            onItemClick = AlsaLorScanHandler(fragment, 8)
                        }
                        fragment.blurredSection.value?.submitList(uiList)
                        rootRef.blurredBinding.loader.setOnClickListener(ScanClickListener(fragment, 4))
                    } else {
                        rootRef.blurredBinding.state.visibility = View.GONE
                        rootRef.blurredRoot.visibility = View.GONE
                    }


                    val list = fragment.mediaEntries
                    list.removeAll(uiList)
                    list.addAll(uiList)
                    // updateSummary runs after the merge, so the fragment's lists already hold
                    // this section's rows when it is called; kinds 1 to 3 never call it.
                    AlsaLorScanFragment.updateSummary(fragment)
                }
            }

            5 -> {
                // Screen section outside more mode: a grid of up to six cells merged into
                // fileEntries.
                val items = p1 as List<FileItem>
                val rootRef = fragment.binding
                if (rootRef == null) return@invoke
                if (!fragment.isMoreMode) {
                    val uiList = fragment.screenEntries
                    uiList.clear()
                    if (items.isNotEmpty()) {
                        rootRef.screenBinding.state.visibility = View.VISIBLE

                        rootRef.screenBinding.label.text = fragment.getString(R.string.title_screen)

                        val totalSize = items.sumOf { it.size }
                        rootRef.screenBinding.enabled.text = AppUtils.formatSize(totalSize).toString()
                        val ctx = fragment.context
                        if (ctx != null) rootRef.screenBinding.extra.layoutManager =
                            GridLayoutManager(ctx, 3)
                        rootRef.screenBinding.extra.adapter = fragment.screenSection.value

                        val previewCount = if (items.size > 6) 6 else items.size
                        for (i in 0 until previewCount) {
                            uiList.add(GridJunkItem(items[i], items[i].isChecked, false))
                        }

                        if (items.size > previewCount) {
                            uiList.last().haveMore = true
                        }

                        fragment.screenSection.value.apply {
                            selectedCount = items.size
                            onActionClick = ScanFragmentFactory(fragment, 14)
                            onItemClick = ScanFragmentFactory(fragment, 15)
                            // Inside apply, `this` is the screen adapter itself, handed to
                            // ScanAdapterLambda with kind 0; kind 6 passes kind 1 for its own
                            // adapter.
                            onSelectionChanged = ScanAdapterLambda(fragment, this, 0)
                        }
                        fragment.screenSection.value.submitList(uiList)
                        rootRef.screenBinding.loader.setOnClickListener(ScanClickListener(fragment, 3))
                    } else {
                        rootRef.screenBinding.state.visibility = View.GONE
                        rootRef.screenRoot.visibility = View.GONE
                    }


                    val list = fragment.fileEntries
                    list.removeAll(uiList)
                    list.addAll(uiList)
                    AlsaLorScanFragment.updateSummary(fragment)
                }
            }

            6 -> {
                // Empty-folders section: the same grid steps as kind 5, with emptyEntries,
                // emptyBinding and emptySection.
                val items = p1 as List<FileItem>
                val rootRef = fragment.binding
                if (rootRef == null) return@invoke
                if (!fragment.isMoreMode) {
                    val uiList = fragment.emptyEntries
                    uiList.clear()
                    if (items.isNotEmpty()) {
                        rootRef.emptyBinding.state.visibility = View.VISIBLE

                        rootRef.emptyBinding.label.text = fragment.getString(R.string.empty_folders)

                        val totalSize = items.sumOf { it.size }
                        rootRef.emptyBinding.enabled.text = AppUtils.formatSize(totalSize).toString()
                        val ctx = fragment.context
                        if (ctx != null) rootRef.emptyBinding.extra.layoutManager =
                            GridLayoutManager(ctx, 3)
                        rootRef.emptyBinding.extra.adapter = fragment.emptySection.value

                        val previewCount = if (items.size > 6) 6 else items.size
                        for (i in 0 until previewCount) {
                            uiList.add(GridJunkItem(items[i], items[i].isChecked, false))
                        }

                        if (items.size > previewCount) {
                            // Unlike the other grids, the last previewed cell is also set not
                            // expanded before it is marked haveMore.
                            uiList.last().isExpanded = false
                            uiList.last().haveMore = true
                        }

                        fragment.emptySection.value.apply {
                            selectedCount = items.size
                            onActionClick = ScanFragmentFactory(fragment, 20)
                            onItemClick = ScanFragmentFactory(fragment, 21)
                            onSelectionChanged = ScanAdapterLambda(fragment, this, 1)
                        }
                        fragment.emptySection.value.submitList(uiList)
                        rootRef.emptyBinding.loader.setOnClickListener(ScanClickListener(fragment, 1))
                    } else {
                        rootRef.emptyBinding.state.visibility = View.GONE
                        rootRef.emptyRoot.visibility = View.GONE
                    }


                    val list = fragment.fileEntries
                    list.removeAll(uiList)
                    list.addAll(uiList)
                    AlsaLorScanFragment.updateSummary(fragment)
                }
            }

            7 -> {
                // Audio section: its rows are kept in apkEntries, shown through audioBinding and
                // audioSection, and merged into mediaEntries.
                val items = p1 as List<FileItem>
                val rootRef = fragment.binding
                if (rootRef == null) return@invoke
                if (!fragment.isMoreMode) {
                    val uiList = fragment.apkEntries
                    uiList.clear()
                    if (items.isNotEmpty()) {
                        rootRef.audioBinding.state.visibility = View.VISIBLE

                        rootRef.audioBinding.label.text = fragment.getString(R.string.audio)

                        // Instead of a total size, this header shows the item count through
                        // R.string.album; 4 items pass 4 as the format argument.
                        rootRef.audioBinding.enabled.text =
                            fragment.getString(R.string.album, items.size)
                        val ctx = fragment.context
                        if (ctx != null) rootRef.audioBinding.extra.layoutManager =
                            LinearLayoutManager(ctx)
                        rootRef.audioBinding.extra.adapter = fragment.audioSection.value

                        val previewCount = if (items.size > 3) 3 else items.size
                        for (i in 0 until previewCount) {
                            uiList.add(FileListUiItem(items[i], items[i].isChecked))
                        }

                        if (items.size > previewCount) {
                            uiList.last().haveMore = true
                        }

                        fragment.audioSection.value?.apply {
                            selectedCount = items.size
                            onActionClick = ScanFragmentFactory(fragment, 18)
                            onSecondaryClick = ScanFragmentFactory(fragment, 19)
                            // Row taps come back as kind 11.
                            onItemClick = AlsaLorScanHandler(fragment, 11)
                        }
                        fragment.audioSection.value?.submitList(uiList)
                        rootRef.audioBinding.loader.setOnClickListener(ScanClickListener(fragment, 6))
                    } else {
                        rootRef.audioBinding.state.visibility = View.GONE
                        rootRef.audioRoot.visibility = View.GONE
                    }


                    val list = fragment.mediaEntries
                    list.removeAll(uiList)
                    list.addAll(uiList)
                    AlsaLorScanFragment.updateSummary(fragment)
                }
            }

            8 -> {
                // Kinds 8 to 11 are the row-tap callbacks installed by the blurred, download,
                // video and audio sections; all four open the tapped FileItem in the same way.
                val item = p1 as FileItem
                AlsaLorScanFragment.openFile(fragment, item)
            }

            9 -> {
                val item = p1 as FileItem
                AlsaLorScanFragment.openFile(fragment, item)
            }

            10 -> {
                val item = p1 as FileItem
                AlsaLorScanFragment.openFile(fragment, item)
            }

            11 -> {
                val item = p1 as FileItem
                AlsaLorScanFragment.openFile(fragment, item)
            }

            else -> {
                // Reached by kind 12 from the junk grid's onPlayClick and by any other unmatched
                // kind; p1 must be a file path String.
                val item = p1 as String
                // Both static flags are set before the external viewer is started.
                ViewFinder.skipNextBackground = true
                App.splashPending = true
                val videoIntent = Intent(Intent.ACTION_VIEW)
                // From API 24 another app gets a content URI from the FileProvider, with a read grant.
                val video = File(item)
                val videoUri = if (Build.VERSION.SDK_INT >= 24) {
                    // The authority must match a FileProvider the app declares, or getUriForFile
                    // throws IllegalArgumentException; requireContext throws if the fragment is
                    // not attached.
                    FileProvider.getUriForFile(fragment.requireContext(), "com.alterel.junk.cleaner.dradavo.fileProvider", video)
                } else {
                    Uri.fromFile(video)
                }
                videoIntent.setDataAndType(videoUri, "video/*")
                videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(videoIntent)
                // Fade animations replace the default transition; if the fragment has no activity,
                // this step is skipped.
                fragment.activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
        return Unit
    }

}
