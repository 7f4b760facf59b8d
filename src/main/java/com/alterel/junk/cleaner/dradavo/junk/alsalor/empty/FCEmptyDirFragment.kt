/*
 * A screen that lists empty directories for deletion. onCreateView binds a fixed set of views into
 * a ListPageBinding; if any is absent it throws an error naming that view's id. onViewCreated
 * wires back handling, logs an analytics event based on "from_type", and sets up the list with a
 * top spacing decoration. It then observes `trashLiveDataB` for as long as the view lives.
 * `updateUi` always writes the row count, then either disables the clean button or enables it and
 * fills `selectedPaths` with the checked rows' paths. onDestroyView sends the adapter's checked
 * rows back to the view model and hides the SVGA layout before releasing the binding.
 */
package com.alterel.junk.cleaner.dradavo.junk.alsalor.empty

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ListPageBinding
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.facebook.appevents.AppEventsSettings
import com.opensource.svgaplayer.SVGAImageView
import app.dialogs.DeleteDialogFragment
import app.junk.scan.JunkScanViewModel
import app.util.AnalyticsLogger
import app.util.CallbackObserver
import app.util.dpToPx
import app.util.playLottie
import decoration.SpaceItemDecoration
import alsalor.emptydir.ui.EmptyDirAdapter
import alsalor.emptydir.ui.EmptyDirListObserver
import alsalor.emptydir.ui.FCEmptyDirItem
import alsalor.emptydir.ui.FragmentClickHandler
import alsalor.emptydir.ui.ViewFactory
import include.HeaderBinding
import parts.BarBinding

class FCEmptyDirFragment : Fragment() {

    /** The delete confirmation (ViewFactory 0). */
    val lazyHolder = lazy { ViewFactory(this, 0).invoke() as DeleteDialogFragment }
    /**
     * Non-null only between onCreateView and onDestroyView; updateUi returns at once while it is
     * null.
     */
    var binding: ListPageBinding? = null
    val viewModel: JunkScanViewModel by activityViewModels()
    /**
     * Holds the paths of the checked rows as of the last updateUi call; it is cleared whenever
     * nothing is checked.
     */
    val selectedPaths: ArrayList<String> = arrayListOf()
    /**
     * Its context is read when the adapter is first made; the first read is in onViewCreated.
     */
    val adapter: EmptyDirAdapter by lazy { ViewFactory(this, 2).invoke() as EmptyDirAdapter }
    /**
     * Flipped by the select-all icon; ViewFactory 1 sets it when every row ends up checked.
     */
    var selectAll = false
    /**
     * Taken from the "from_type" argument with default 0; values other than 1 and 2 log nothing.
     */
    var fromType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558976, container, false)
        // Looks up every required view; the id of the first one missing goes into the error
        var missingId = 2131364219
        // Each null lookup exits this block early, keeping that view's id in `missingId` for the
        // error thrown below.
        run bind@{
            val cleanButton = i_2.g(2131364219, view) as FrameLayout? ?: return@bind
            missingId = 2131364297
            val header = i_2.g<View>(2131364297, view) ?: return@bind
            HeaderBinding.bind(header)
            missingId = 2131364298
            val bottomBar = i_2.g(2131364298, view) as LinearLayout? ?: return@bind
            val bottomBarBinding = BarBinding(9, bottomBar, bottomBar)
            missingId = 2131364327
            val selectAllIcon = i_2.g(2131364327, view) as ImageView? ?: return@bind
            missingId = 2131364338
            val cleanIcon = i_2.g(2131364338, view) as ImageView? ?: return@bind
            missingId = 2131364517
            val cleanAnimation = i_2.g(2131364517, view) as LottieAnimationView? ?: return@bind
            missingId = 2131364937
            val recyclerView = i_2.g(2131364937, view) as RecyclerView? ?: return@bind
            missingId = 2131365149
            val svgaView = i_2.g(2131365149, view) as SVGAImageView? ?: return@bind
            missingId = 2131365150
            val svgaLayout = i_2.g(2131365150, view) as RelativeLayout? ?: return@bind
            missingId = 2131365215
            val toolbar = i_2.g(2131365215, view) as AppToolbar? ?: return@bind
            missingId = 2131365272
            val cleanText = i_2.g(2131365272, view) as TextView? ?: return@bind
            missingId = 2131365282
            val countText = i_2.g(2131365282, view) as TextView? ?: return@bind
            val root = view as RelativeLayout
            binding = ListPageBinding(
                root, cleanButton, bottomBarBinding, selectAllIcon, cleanIcon, cleanAnimation,
                recyclerView, svgaView, svgaLayout, toolbar, cleanText, countText, 3
            )
            return root
        }
        // Reached only when a lookup failed; the id is turned into a resource name for the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The selection is read from the adapter's current list rather than from `selectedPaths`,
        // so the row data objects, not path strings, are copied into a new ArrayList for
        // `markSelected`. If the view is destroyed before onViewCreated ran, this line is the
        // first read of the lazy adapter and creates it.
        JunkScanViewModel.markSelected(ArrayList(adapter.currentList.filter { it.isChecked }.map { it.data }), viewModel.trashLiveDataB)
        binding?.let {
            it.svgaView.f(true)
            it.svgaView.d()
            it.svgaLayout.visibility = View.GONE
        }
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.backBtn?.setOnClickListener(FragmentClickHandler(this, 2))
        // Back returns to the deep-clean scan page; the callback is removed with the view's
        // lifecycle.
        val callback = ViewFactory(this, 3).invoke() as OnBackPressedCallback

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)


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


        binding?.let {
            with(it) {
                toolbar.setColorResId(2131100240)
                with(recyclerView) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@FCEmptyDirFragment.adapter
                    val topMargin = AppEventsSettings.appContext.dpToPx(90f).toInt()
                    // The RecyclerView is freshly inflated for each view, so adding the decoration
                    // here does not stack a second spacing on top of an earlier one.
                    addItemDecoration(SpaceItemDecoration(topMargin, 1))
                }
                cleanButton.setOnClickListener(FragmentClickHandler(this@FCEmptyDirFragment, 1))
                // Each check change re-syncs select-all and the clean button with the rows.
                adapter.onSelectionChanged = { ViewFactory(this@FCEmptyDirFragment, 1).invoke() }
            }
        }
        // Observed with `viewLifecycleOwner`, so list updates stop once the view and its binding
        // are gone.
        viewModel.trashLiveDataB.observe(viewLifecycleOwner, CallbackObserver(16, EmptyDirListObserver(this, 1)))
        // This sits outside the `binding?.let` block above but is likewise skipped when there is
        // no binding.
        binding?.selectAllIcon?.setOnClickListener(FragmentClickHandler(this, 0))
    }

    fun updateUi(files: List<FCEmptyDirItem>) = updateUi(this, files)

    companion object {
         // The count text is set before any checks, so it is updated even when the list is empty.
         // For example, with 5 rows and 2 checked, `selectedPaths` gets those 2 paths, the button
         // is enabled, the select-all icon is changed because 5 ≠ 2, and the label reads the base
         // text plus " 2".
         fun updateUi(fragment: FCEmptyDirFragment, files: List<FCEmptyDirItem>) {
            val binding = fragment.binding ?: return
            val pathsStr = fragment.getString(2131953342, files.size)

            binding.countText.text = pathsStr
            if (files.isEmpty() || !files.any()) {
                fragment.selectedPaths.clear()
                binding.cleanButton.isEnabled = false
                binding.cleanIcon.isEnabled = false
                binding.cleanAnimation.cancelAnimation()
                binding.cleanAnimation.visibility = View.GONE
                binding.cleanText.text = fragment.getString(2131953452)
                return
            }

            val selectedFiles = files.filter { it.isChecked }
            if (selectedFiles.isEmpty()) {
                fragment.selectedPaths.clear()
                binding.cleanButton.isEnabled = false
                binding.cleanIcon.isEnabled = false
                binding.cleanAnimation.cancelAnimation()
                binding.cleanAnimation.visibility = View.GONE
                binding.cleanText.text = fragment.getString(2131953452)
                return
            }
            // Cleared before refilling so that repeated calls never leave duplicate paths behind.
            fragment.selectedPaths.clear()
            fragment.selectedPaths.addAll(
                files.filter { it.isChecked }
                    .map { it.data.path })

            binding.cleanButton.isEnabled = true
            binding.cleanIcon.isEnabled = true
            // The icon is changed only for a partial selection; with 3 of 3 rows checked the sizes
            // match and the icon is left as it was.
            if (files.size != fragment.selectedPaths.size && fragment.selectedPaths.isNotEmpty()) {
                fragment.binding?.selectAllIcon?.setImageResource(2131233370)
            }
            binding.cleanAnimation.visibility = View.VISIBLE
            binding.cleanAnimation.playLottie("home_btn_bg.json", -1)

            // The button text counts the checked rows rather than summing any sizes; 2 checked
            // rows add " 2" to the label.
            val count = files.count { it.isChecked }
            val pathStr = fragment.getString(2131953452) + " " + count
            binding.cleanText.text = pathStr
        }

    }
}
