/*
 * Lists each pending pair of photos from JunkScanViewModel.pendingList, shows the total bytes that
 * replacing them would save, and passes that total on to the result page. updateSavedSize and
 * openNextPage compute the same sum: first.size minus second.size for each unchecked pair and zero
 * for each checked pair. replaceOn records whether the last computed sum was non-zero, and
 * onDestroyView uses it to decide whether to log COM_REPLACE_OFF. selectionSeeded makes the
 * adapter take pendingList only once per fragment instance.
 */
package com.alterel.junk.cleaner.dradavo.image

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alterel.junk.cleaner.dradavo.R
import app.ui.binding.CompressPairBinding
import app.compress.FilterModeSupplier
import app.compress.PairActionHandler
import app.compress.PairClickListener
import app.compress.PairLazyProvider
import app.navigation.NavigationHelper
import photo.picker.PhotoAdapter
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.navigateSafely
import app.dialogs.RateDialogFragment
import app.junk.scan.JunkScanViewModel

class ImageCompressionPairFragment : Fragment() {

    val viewModel: JunkScanViewModel by activityViewModels()
    /**
     * Stays true until updateSavedSize runs; false means the last computed saving was exactly
     * zero.
     */
    var replaceOn = true
    /**
     * Fragment fields outlive the view, so a recreated view does not append the same pairs a
     * second time.
     */
    var selectionSeeded = true

    /**
     * Created on first access, at the recyclerView.adapter assignment, by casting the
     * PairLazyProvider result.
     */
    val adapter: PhotoAdapter by lazy { PairLazyProvider(this, 2)() as PhotoAdapter }

    var binding: CompressPairBinding? = null

    val thumbnails = lazy(PairLazyProvider(this, 1))

    val config = lazy { FilterModeSupplier.MODE_SCREENSHOTS() as RateDialogFragment }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CompressPairBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("COM_REPLACE_PAGE")
        AnalyticsLogger.logEvent2("COM_PREVIEW_PAGE")

        binding?.toolbar?.backBtn?.setOnClickListener(
            PairClickListener(this, 0)
        )

        val backCallback: OnBackPressedCallback by lazy { PairLazyProvider(this, 0)() as OnBackPressedCallback }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        binding?.apply {
            toolbar.setColorResId(R.color.themeColor)

            val mgr = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
            recyclerView.layoutManager = mgr
            recyclerView.adapter = adapter

            actionLayout.setOnClickListener(PairClickListener(this@ImageCompressionPairFragment, 1))
            // Each check change builds a PairActionHandler with index 1 and passes it the
            // adapter's argument.
            adapter.checkChangeCallback = { PairActionHandler(this@ImageCompressionPairFragment, 1).invoke(it) }

            // Can run before adapter.items is filled below, because the sum reads
            // viewModel.pendingList directly rather than the adapter.
            updateSavedSize()
        }

        // Both conditions are required. An empty pendingList leaves selectionSeeded true, so a
        // later view can still load the pairs.
        if (viewModel.pendingList.isNotEmpty() && selectionSeeded) {
            selectionSeeded = false
            adapter.items.addAll(viewModel.pendingList)
        }
    }

    fun updateSavedSize() {
        // A checked pair keeps its original and counts as no saving
        val saved = viewModel.pendingList.sumOf {
            if (it.first.isChecked) it.first.size.minus(it.first.size)
            else it.first.size.minus(it.second.size)
        }

        // Example: an unchecked pair (1000, 400) and a checked pair (2000, 800) give 600 + 0 =
        // 600, so the text is shown. If every pair is checked, the sum is 0.
        if (saved == 0L) {
            replaceOn = false
            // INVISIBLE keeps the text's space in the layout, so the rest of the layout does not
            // shift when the text comes back.
            binding?.sizeText?.apply { visibility = View.INVISIBLE }
        } else {
            replaceOn = true
            binding?.sizeText?.visibility = View.VISIBLE
            // The formatted size is wrapped in bold, coloured HTML and inserted into COMDetailTxt,
            // then Html.fromHtml turns it into styled text.
            binding?.sizeText?.text = Html.fromHtml(getString(
                R.string.COMDetailTxt,
                "<b><font color=\"#2DE100\">" + AppUtils.formatSize(saved).toString() + "</font></b>"
            ))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // replaceOn holds the result of the last updateSavedSize call, so the event is logged only
        // when the view is torn down with a zero saving.
        if (!replaceOn) {
            AnalyticsLogger.logEvent2("COM_REPLACE_OFF")
        }
    }

    /**
     * The from value is passed on unchanged as the start_type argument.
     */
    fun openNextPage(from: Int) {
        val total = viewModel.pendingList.sumOf {
            if (it.first.isChecked) it.first.size.let { s -> s.minus(s) }
            else it.first.size.minus(it.second.size)
        }
        // The sum is recomputed here rather than read from the screen, so it matches the checked
        // states in pendingList at the moment of navigation.
        viewModel.sizeMark = total
        viewModel.fileItems = viewModel.pendingList
        // When no NavController is found, sizeMark and fileItems are still stored but no
        // navigation happens.
        NavigationHelper.findNavController(this)?.let { navController ->
            navController.navigateSafely(R.id.action_imgComp_to_procRes, bundleOf("start_type" to from))
        }
    }
}
