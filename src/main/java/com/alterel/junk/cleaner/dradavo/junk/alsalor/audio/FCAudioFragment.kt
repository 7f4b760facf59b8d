package com.alterel.junk.cleaner.dradavo.junk.alsalor.audio

import app.ads.LayoutBinding2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import e3.FCAudioUIItem
import e3.FileAdapter
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.i_2
import decoration.SpaceItemDecoration
import scan.ResultViewModel
import app.util.AnalyticsLogger
import app.util.AppUtils
import util.dpToPx
import util.playLottie

/**
 * Lists one file category and starts FCAudioDeleteActivity for the checked items. fromType 0 shows
 * other videos from trash, 1 shows videos, 2 shows other audio.
 */
class FCAudioFragment : Fragment() {

    private var binding: LayoutBinding2? = null
    private var hasData = false
    private var fromType = 0
    private var sourceType = 0
    private val viewModel: ResultViewModel by activityViewModels()
    /**
     * Lazy, so the same adapter is kept for the life of the fragment instance.
     */
    private val adapterLazy = lazy {
        FileAdapter {
        }
    }

    val adapter: FileAdapter by adapterLazy

    /**
     * Holds the checked data items, not strings. It restores checks when the list refreshes and is
     * written back in onDestroyView.
     */
    private val selectedPaths = arrayListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutBinding2.inflate(inflater, container, false).apply {
            this@FCAudioFragment.binding = this
        }.root
    }

    /**
     * Syncs the clean buttons, the size label and the select-all icon with the checked state of
     * data.
     */
    fun updateSelection(data: List<FCAudioUIItem>) {
        binding?.apply {
            val isEmpty = data.isNullOrEmpty()
            val hasSelectedItem = data.any { it.checked }

            // Rebuilt from data on every call, so it always matches the current checks.
            selectedPaths.clear()

            if (!isEmpty && hasSelectedItem) {
                androidComponentLazy.isEnabled = true
                coreComponentLazy.isEnabled = true
                view.visibility = View.VISIBLE
                view.playLottie("home_btn_bg.json", -1)

                val selectedItems = data.filter { it.checked }
                // For example, checked sizes of 1000 and 2500 pass 3500 to formatSize.
                val totalSize = selectedItems.sumOf { it.data.size }

                statsLazy.text =
                    getString(R.string.clean) + " " + AppUtils.formatSize(totalSize).formatted()


                selectedPaths += data
                    .filter { it.checked }
                    .map { it.data }
                // In this branch at least one item is checked, so the icon is either fully checked
                // (all items) or partial.
                viewLazy.setImageResource(
                    when {
                        selectedPaths.isEmpty() -> R.drawable.ic_uncheck
                        selectedPaths.size == data.size -> R.drawable.ic_checked
                        else -> R.drawable.ic_parillted
                    }
                )
            } else {
                androidComponentLazy.isEnabled = false
                coreComponentLazy.isEnabled = false
                view.d()
                view.visibility = View.GONE
                statsLazy.setText(R.string.clean)
                viewLazy.setImageResource(R.drawable.ic_uncheck)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Both fields read the same "from_type" key, so they always hold the same value.
        arguments?.let {
            fromType = it.getInt("from_type", 0)
            sourceType = it.getInt("from_type", 0)
        }
        if (sourceType == 1) {
            AnalyticsLogger.logEvent2("DEEP_FILES_PAGE")
        } else if (sourceType == 2) {
            AnalyticsLogger.logEvent2("DEEP_MORE_FILES_PAGE")
        }
        i_2.j()
        binding?.toolbarLayout?.backBtn?.setOnClickListener { requireActivity().finish() }

        // Back always finishes the activity, unlike FullCleaningFragment.
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

        binding?.apply {

            // 0 shows "other", 1 shows "video", and any other value shows "audio".
            toolbarLayout.setTitle(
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

                val left = App.instance.dpToPx(89f).toInt()

                addItemDecoration(
                    SpaceItemDecoration(
                        left,
                        1
                    )
                )
                // Acts only when something is checked. It sends a single ResultItem holding every
                // checked data item.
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
                        val clean = arrayListOf(
                            FCAudioDeleteActivity.ResultItem(
                                dataList = this@FCAudioFragment.adapter.currentList
                                    .filter { it.checked }
                                    .map { it.data }
                            )
                        )
                        FCAudioDeleteActivity.start(requireActivity(), clean)
                    }
                }
                androidComponentLazy.setOnClickListener(clicker)
            }
            adapter.onItemClick = { item, pos ->

            }

            adapter.onCheckChange = { item, pos ->
                updateSelection(adapter.currentList)
            }
            // Both branches set checked to !sel: if anything is checked, everything is unchecked;
            // if nothing is checked, everything is checked.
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
                // The checks change in place and the list object stays the same, so the adapter
                // has to be told directly to redraw.
                adapter.notifyDataSetChanged()
                updateSelection(adapter.currentList)
            }
            viewLazy.setOnClickListener(fn)


        }

        // Categories 0 and 2 both observe trashLiveData and differ only in the item type they
        // keep. The newest files come first.
        when (fromType) {
            0 -> {
                viewModel.trashLiveData.observe(viewLifecycleOwner) {
                    it?.data?.filterIsInstance<FileItem.OtherVideo>()
                        ?.sortedByDescending { e -> e.date }
                        ?.map {
                            // Restores the check from selectedPaths so a refresh does not drop the
                            // user's picks.
                            FCAudioUIItem(
                                data = it,
                                isSelected = isSelected(selectedPaths, it.file)
                            )
                        }
                        ?.let { list ->
                            adapter.submitList(list)
                        }
                    // Runs even when the data is null, so the buttons still match the current
                    // list.
                    updateSelection(adapter.currentList)
                }
            }

            1 -> {
                viewModel.videoLiveData.observe(viewLifecycleOwner) {
                    it?.data?.filterIsInstance<FileItem.VideoFile>()
                        ?.sortedByDescending { e -> e.date }
                        ?.map {
                            FCAudioUIItem(
                                data = it,
                                isSelected = isSelected(selectedPaths, it.file)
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
                    it?.data?.filterIsInstance<FileItem.OtherAudio>()
                        ?.sortedByDescending { e -> e.date }
                        ?.map {
                            FCAudioUIItem(
                                data = it,
                                isSelected = isSelected(selectedPaths, it.file)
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Only categories 0 and 1 write the selection back; category 2 does not.
        when (fromType) {
            0 -> {
                viewModel.markSelected(selectedPaths, viewModel.trashLiveData)
            }

            1 -> {
                viewModel.markSelected(selectedPaths, viewModel.videoLiveData)
            }
        }
        binding = null
    }
}
