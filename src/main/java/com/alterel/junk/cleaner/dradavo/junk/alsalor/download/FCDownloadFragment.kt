/*
 * A screen that lists files and lets the user pick which ones to clean. onCreateView inflates the
 * page and fills `binding` with the views it needs; if any view is absent it throws an error
 * naming that view's id. onViewCreated then reads the "from_type" argument and empties the shared
 * `DownloadFileStore.files` list. It also wires the toolbar back button, system back and the clean
 * button, attaches the lazily built adapter and its callbacks, and observes the grouped scan
 * results for as long as the view lives. `updateButtonState` reads the shared list, enables the
 * clean button only when the checked rows add up to a non-zero size, and mirrors those rows into
 * `selectedItems`, which onDestroyView hands back to the view model.
 */
package com.alterel.junk.cleaner.dradavo.junk.alsalor.download

import com.facebook.appevents.i_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.junk.scan.FileItem
import app.junk.ui.DownloadClickListener
import app.junk.ui.DownloadFileStore
import app.junk.ui.DownloadResultLambda
import app.junk.ui.FileAdapter
import app.junk.ui.FragmentFactoryLambda
import app.junk.ui.ItemSelectedLambda
import app.junk.ui.SelectionChangeLambda
import app.ads.DispatchingLambda
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.CallbackObserver
import app.util.playLottie
import include.HeaderBinding
import layout.PageBinding
import parts.BarBinding

class FCDownloadFragment : AllFilesAccessFragment() {

    /**
     * Rebuilt by updateButtonState from the checked rows, excluding title and bottom rows, and
     * emptied whenever the button is disabled; onDestroyView passes it to `markSelected`.
     */
    val selectedItems = arrayListOf<FileItem>()
    val items = arrayListOf<FileItem>()
    val viewModel: JunkScanViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; updateButtonState does nothing while
     * it is null.
     */
    var binding: PageBinding? = null
    /**
     * Taken from the "from_type" argument with default 0; only 1 and 2 log an analytics event.
     */
    var fromType = 0

    /** The delete confirmation (FragmentFactoryLambda 0). */
    val callbackHolder = lazy(FragmentFactoryLambda(this, 0))

    /**
     * First read in onViewCreated; the value is cast to a nullable FileAdapter, so a different
     * type would leave the list without an adapter.
     */
    val adapter = lazy(FragmentFactoryLambda(this, 1))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558975, container, false)
        // Looks up every required view; the id of the first one missing goes into the error
        var missingId = 2131364151
        // A null result from any lookup leaves this block with `missingId` still holding that
        // view's id, so only a complete set of views reaches `return root`.
        run bind@{
            val recyclerView = i_2.g(2131364151, view) as RecyclerView? ?: return@bind
            missingId = 2131364219
            val cleanButton = i_2.g(2131364219, view) as FrameLayout? ?: return@bind
            missingId = 2131364297
            val header = i_2.g<View>(2131364297, view) ?: return@bind
            HeaderBinding.bind(header)
            missingId = 2131364298
            val bottomBar = i_2.g(2131364298, view) as LinearLayout? ?: return@bind
            val bottomBarBinding = BarBinding(9, bottomBar, bottomBar)
            missingId = 2131364338
            val cleanIcon = i_2.g(2131364338, view) as ImageView? ?: return@bind
            missingId = 2131364517
            val cleanAnimation = i_2.g(2131364517, view) as LottieAnimationView? ?: return@bind
            missingId = 2131364897
            i_2.g(2131364897, view) as ImageView? ?: return@bind
            missingId = 2131364898
            i_2.g(2131364898, view) as RelativeLayout? ?: return@bind
            missingId = 2131364975
            val topLayout = i_2.g(2131364975, view) as RelativeLayout? ?: return@bind
            missingId = 2131365215
            val toolbar = i_2.g(2131365215, view) as AppToolbar? ?: return@bind
            missingId = 2131365272
            val cleanText = i_2.g(2131365272, view) as TextView? ?: return@bind
            val root = view as RelativeLayout
            binding = PageBinding(
                root, recyclerView, cleanButton, bottomBarBinding, cleanIcon, cleanAnimation,
                topLayout, toolbar, cleanText, 1
            )
            return root
        }
        // Reached only when a lookup failed; `getResourceName` turns the stored id into a readable
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // This runs while the fragment still holds `selectedItems`, so the last selection made by
        // updateButtonState is what reaches `filesLiveData`.
        JunkScanViewModel.markSelected(selectedItems, viewModel.filesLiveData)
        // The adapter belongs to the fragment and outlives the view; detaching it means it no
        // longer points at the destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        arguments?.let {
            fromType = it.getInt("from_type", 0)
        }
        when (fromType) {
            1 -> {
                AnalyticsLogger.logEvent2("DEEP_FILES_PAGE")
            }

            2 -> {
                AnalyticsLogger.logEvent2("DEEP_MORE_FILES_PAGE")

            }
        }
        // Emptied on each new view so that updateButtonState does not count rows from an earlier
        // visit.
        DownloadFileStore.files.clear()
        binding?.toolbar?.backBtn?.setOnClickListener(DownloadClickListener(this, 0))

        // Back returns to the deep-clean scan page; the callback is removed with the view's
        // lifecycle.
        val callback = FragmentFactoryLambda(this, 2).invoke() as OnBackPressedCallback

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        binding?.toolbar?.setColorResId(2131100240)
        binding?.cleanButton?.setOnClickListener(DownloadClickListener(this, 1))

        binding?.let {
            val itemAnimator = it.recyclerView.itemAnimator as SimpleItemAnimator
            // With change animations off, a row that rebinds after its check box changes is
            // redrawn in place instead of being cross-faded; the cast throws if the animator is
            // not a SimpleItemAnimator.
            itemAnimator.supportsChangeAnimations = false
            it.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@FCDownloadFragment.adapter.value as FileAdapter?
            }
        }
        (adapter.value as FileAdapter?)?.apply {
            onSelectionChange = SelectionChangeLambda(0, this@FCDownloadFragment, this)
            onItemCheck = ItemSelectedLambda(0, this@FCDownloadFragment, this)
            onItemClick = { item, index -> DispatchingLambda(this@FCDownloadFragment, 11).invoke(item, index) }
        }

        // Tied to `viewLifecycleOwner`, so results stop arriving once the view is destroyed and
        // `binding` is null.
        viewModel.groupedResultsLiveData.observe(viewLifecycleOwner, CallbackObserver(15, DownloadResultLambda(this, 1)))
    }

    companion object {

         /**
          * There are three disabled outcomes: no content rows, no checked rows, or a zero total
          * size. For example, checked rows of 1,048,576 and 0 bytes give a total of 1,048,576, so
          * the button is enabled and its label is followed by the formatted size. If both rows had
          * 0 bytes, the button would be disabled.
          */
         @JvmStatic
         fun updateButtonState(fragment: FCDownloadFragment) {
            val binding = fragment.binding ?: return

             val selectedItems = fragment.selectedItems
            // Title and bottom rows are left out of both the selection and the size total.
            val visibleItems = DownloadFileStore.files
                .filter { !it.isTitle && !it.isBottom }

            if (visibleItems.isEmpty()) {
                selectedItems.clear()
                binding.cleanButton.isEnabled = false
                binding.cleanIcon.isEnabled = false
                binding.cleanAnimation.cancelAnimation()
                binding.cleanAnimation.visibility = View.GONE
                binding.cleanText.text = fragment.getString(2131953452)
                return
            }

            val selectedVisibleItems = visibleItems
                .filter { it.isChecked }

            if (selectedVisibleItems.isEmpty()) {
                selectedItems.clear()
                binding.cleanButton.isEnabled = false
                binding.cleanIcon.isEnabled = false
                binding.cleanAnimation.cancelAnimation()
                binding.cleanAnimation.visibility = View.GONE
                binding.cleanText.text = fragment.getString(2131953452)
                return
            }

            // Checked rows can still disable the button when every one of them has size 0.
            var totalSelectedSize = selectedVisibleItems.sumOf { it.size }
            if (totalSelectedSize == 0L) {
                selectedItems.clear()
                binding.cleanButton.isEnabled = false
                binding.cleanIcon.isEnabled = false
                binding.cleanAnimation.cancelAnimation()
                binding.cleanAnimation.visibility = View.GONE
                binding.cleanText.text = fragment.getString(2131953452)
                return
            }

            binding.cleanButton.isEnabled = true
            binding.cleanIcon.isEnabled = true
            binding.cleanAnimation.visibility = View.VISIBLE
            binding.cleanAnimation.playLottie("home_btn_bg.json", -1)

            binding.cleanText.text =
                fragment.getString(2131953452) + " " + AppUtils.formatSize(totalSelectedSize).toText()

            // Replaced rather than appended to, so repeated calls never duplicate entries; the
            // list holds the same row objects as the adapter data.
            selectedItems.clear()
            val selectedTitles = selectedVisibleItems.map { it }

            selectedItems.addAll(selectedTitles)
        }

    }
}
