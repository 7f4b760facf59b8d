/*
 * Shows one category of files from the activity-wide JunkScanViewModel as a checkable list and
 * sends the checked ones on to cleaning. The LiveData picked by fromType is observed; each
 * emission is sorted newest first, wrapped in FCAudioUIItem and submitted to the adapter. Every
 * list change, check change or select-all click runs updateSelection, which enables or disables
 * the clean controls, writes the size label, sets the select-all icon and rebuilds selectedPaths.
 * On view destruction selectedPaths is written back to the view model with markSelected, so the
 * checks persist after this page closes.
 */
package com.alterel.junk.cleaner.dradavo.junk.alsalor.audio

import app.ui.binding.FileListPageBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import e3.FCAudioFragmentFactory
import e3.FCAudioLoadCoroutine
import e3.FCAudioUIItem
import e3.FileAdapter
import app.dialogs.DeleteDialogFragment
import app.junk.scan.FileItem
import app.junk.scan.JunkScanViewModel
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings
import decoration.SpaceItemDecoration
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.dpToPx
import app.util.playLottie
import kotlinx.coroutines.launch

/**
 * Lists one file category and opens the cleaning page for the checked items. fromType 0 and 2 show
 * trashLiveData, 1 shows videoLiveData.
 */
class FCAudioFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's life;
     * every use goes through a safe call.
     */
    var binding: FileListPageBinding? = null
    private var hasData = false
    var fromType = 0
    /**
     * Read from the same "from_type" argument as fromType; it only chooses which page event is
     * logged.
     */
    private var sourceType = 0
    val viewModel: JunkScanViewModel by activityViewModels()
    /**
     * The lazy is a fragment field, so the same adapter outlives view recreation and is attached
     * again to each new RecyclerView.
     */
    private val adapterLazy = lazy { FCAudioFragmentFactory(this, 2).invoke() as FileAdapter }
    /**
     * Built only the first time the confirmation path is taken.
     */
    private val deleteDialog = lazy { FCAudioFragmentFactory(this, 0).invoke() as DeleteDialogFragment }

    val adapter: FileAdapter by adapterLazy

    /**
     * The FileItems behind the currently checked rows; refilled by updateSelection and read in
     * onDestroyView.
     */
    private val selectedPaths = arrayListOf<FileItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FileListPageBinding.inflate(inflater, container, false).apply {
            this@FCAudioFragment.binding = this
        }.root
    }

    /**
     * Example: 5 rows, 2 checked of 1 MB and 3 MB give enabled controls, the label "clean" plus
     * the formatted 4 MB, and the partial icon; checking all 5 switches the icon to ic_checked.
     */
    fun updateSelection(data: List<FCAudioUIItem>) {
        binding?.apply {
            val isEmpty = data.isNullOrEmpty()
            val hasSelectedItem = data.any { it.checked }

            // Cleared first so it mirrors only the current checks; when nothing is checked it
            // stays empty.
            selectedPaths.clear()

            if (!isEmpty && hasSelectedItem) {
                androidComponentLazy.isEnabled = true
                coreComponentLazy.isEnabled = true
                view.visibility = View.VISIBLE
                view.playLottie("home_btn_bg.json", -1)

                val selectedItems = data.filter { it.checked }
                val totalSize = selectedItems.sumOf { it.data.size }

                statsLazy.text =
                    getString(R.string.clean) + " " + AppUtils.formatSize(totalSize).formatted()


                selectedPaths += data
                    .filter { it.checked }
                    .map { it.data }
                // The icon compares the checked count with the row count: all checked gives
                // ic_checked, some gives ic_parillted.
                viewLazy.setImageResource(
                    when {
                        selectedPaths.isEmpty() -> R.drawable.ic_uncheck
                        selectedPaths.size == data.size -> R.drawable.ic_checked
                        else -> R.drawable.ic_parillted
                    }
                )
            } else {
                // Empty list or nothing checked: both controls are disabled, the button animation
                // stops and is hidden, and the label drops its size.
                androidComponentLazy.isEnabled = false
                coreComponentLazy.isEnabled = false
                view.cancelAnimation()
                view.visibility = View.GONE
                statsLazy.setText(R.string.clean)
                viewLazy.setImageResource(R.drawable.ic_uncheck)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        arguments?.let {
            fromType = it.getInt("from_type", 0)
            sourceType = it.getInt("from_type", 0)
        }
        if (sourceType == 1) {
            AnalyticsLogger.logEvent2("DEEP_FILES_PAGE")
        } else if (sourceType == 2) {
            AnalyticsLogger.logEvent2("DEEP_MORE_FILES_PAGE")
        }
        // Goes through the dispatcher so the toolbar button takes the same path as the system back
        // key, including the callback registered below.
        binding?.toolbarLayout?.backBtn?.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Back returns to the deep-clean scan page (BackPressCallback 22).
        val callback = FCAudioFragmentFactory(this, 3).invoke() as OnBackPressedCallback
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

        binding?.apply {

            // 0 gives "other", 1 gives "video", and any other value gives "audio".
            toolbarLayout.title = (
                when (fromType) {
                    0 -> {
                        getString(R.string.other)
                    }

                    1 -> {
                        getString(R.string.video)
                    }

                    else -> {
                        getString(R.string.audio)
                    }
                }
            )
            toolbarLayout.setColorResId(R.color.white)


            recyclerView.run {
                layoutManager = LinearLayoutManager(context)

                adapter = this@FCAudioFragment.adapter

                // The 89 dp left inset is converted to pixels with the application context, not
                // the fragment's.
                val left = AppEventsSettings.appContext.dpToPx(89f).toInt()

                addItemDecoration(
                    SpaceItemDecoration(
                        left,
                        1
                    )
                )
                // Acts only when something is checked: after the optional confirmation, the checked
                // files go to the cleaning page.
                val clicker = View.OnClickListener {
                    if (this@FCAudioFragment.adapter.currentList.any { it.checked }) {
                        when(fromType){
                            0->{
                                with(AnalyticsLogger) {
                                    logEvent2("DEEP_WA_SUC")
                                }
                            }
                            1->{
                                with(AnalyticsLogger) {
                                    logEvent2("DEEP_VDIO_SUC")
                                }
                            }
                            2->{
                                with(AnalyticsLogger) {
                                    logEvent2("DEEP_MP3_SUC")
                                }
                            }
                        }
                        // With prefs.n() true the user confirms first; otherwise loading starts at
                        // once.
                        if (AppEventsSettings.prefs.n()) {
                            // The message carries the checked count, e.g. 3 checked rows format
                            // pa_files with 3.
                            deleteDialog.value.message = getString(R.string.pa_files, this@FCAudioFragment.adapter.currentList.count { it.checked })
                            deleteDialog.value.showSafely(parentFragmentManager)
                        } else {
                            // Runs in lifecycleScope and is handed both the fragment and that
                            // scope, so the work is cancelled with the fragment.
                            lifecycleScope.launch { FCAudioLoadCoroutine(this@FCAudioFragment, this).load() }
                        }
                    }
                }
                androidComponentLazy.setOnClickListener(clicker)
            }
            adapter.onItemClick = { item, pos ->

            }

            adapter.onCheckChange = { item, pos ->
                updateSelection(adapter.currentList)
            }
            // Select-all toggle: if any row is checked all are cleared, otherwise all are checked.
            // Example: 2 of 5 checked clears all 5; 0 of 5 checks all 5.
            val fn = View.OnClickListener {
                val sel = adapter.currentList.any { it.checked }
                if (sel) {
                    adapter.currentList.forEach { e ->
                        e.checked = !sel
                    }
                } else {
                    adapter.currentList.forEach { e ->
                        e.checked = !sel
                    }
                }
                // The items are changed in place, not replaced, so a full rebind is what redraws
                // the check boxes.
                adapter.notifyDataSetChanged()
                updateSelection(adapter.currentList)
            }
            viewLazy.setOnClickListener(fn)


        }

        // Observers are tied to viewLifecycleOwner and stop with the view. A null emission submits
        // nothing, but updateSelection still runs on the list already shown.
        when (fromType) {
            0 -> {
                viewModel.trashLiveData.observe(viewLifecycleOwner) {
                    // Newest files come first; isChecked is copied from each FileItem, so earlier
                    // selections show as checked again.
                    it?.sortedByDescending { e -> e.lastModified }
                        ?.map {
                            FCAudioUIItem(
                                data = it,
                                isChecked = it.isChecked
                            )
                        }
                        ?.let { list ->
                            adapter.submitList(list)
                        }
                    updateSelection(adapter.currentList)
                }
            }

            1 -> {
                viewModel.videoLiveData.observe(viewLifecycleOwner) {
                    it?.sortedByDescending { e -> e.lastModified }
                        ?.map {
                            FCAudioUIItem(
                                data = it,
                                isChecked = it.isChecked
                            )
                        }
                        ?.let { list ->
                            adapter.submitList(list)
                        }
                    updateSelection(adapter.currentList)
                }

            }

            2 -> {
                viewModel.trashLiveData.observe(viewLifecycleOwner) {
                    it?.sortedByDescending { e -> e.lastModified }
                        ?.map {
                            FCAudioUIItem(
                                data = it,
                                isChecked = it.isChecked
                            )
                        }
                        ?.let { list ->
                            adapter.submitList(list)
                        }
                    updateSelection(adapter.currentList)
                }
            }
        }
    }

    /**
     * For fromType 0 and 1 the checked files are written back to the LiveData that fed this list,
     * before the binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        when (fromType) {
            0 -> {
                JunkScanViewModel.markSelected(selectedPaths, viewModel.trashLiveData)
            }

            1 -> {
                JunkScanViewModel.markSelected(selectedPaths, viewModel.videoLiveData)
            }
        }
        // Dropped here so no view references are held while the fragment outlives its view.
        binding = null
    }
}
