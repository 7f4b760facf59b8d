package com.alterel.junk.cleaner.dradavo.junk.alsalor.empty

import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.facebook.appevents.i_2
import com.facebook.appevents.ViewFinder
import com.opensource.svgaplayer.SVGAImageView
import core.FullCleanViewModel
import decoration.SpaceItemDecoration
import alsalor.emptydir.ui.EmptyDirAdapter
import alsalor.emptydir.ui.EmptyDirItem
import include.HeaderBinding
import parts.BarBinding
import util.Analytics
import util.DisplayUtil
import util.LottieHelper

class FCEmptyDirFragment : Fragment() {

    val callbackHolder by lazy { Handler(Looper.getMainLooper()) }
    var binding: ListPageBinding? = null
    val viewModel: FullCleanViewModel by activityViewModels()
    /**
     * Paths of the selected items, rebuilt by updateUi and handed to the view model in
     * onDestroyView.
     */
    val selectedPaths: ArrayList<String> = arrayListOf()
    /**
     * requireContext throws if this is first read while detached; the first read is in
     * onViewCreated.
     */
    val adapter by lazy { EmptyDirAdapter(requireContext()) }
    /**
     * Changes only on taps of the select-all icon; selecting items one by one leaves it as it was.
     */
    var hasSelectAll = false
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
        // missingId is set just before each lookup, so an early exit reports the view that was not
        // found.
        run bind@{
            val cleanButton = ViewFinder.findChildViewById(2131364219, view) as FrameLayout? ?: return@bind
            missingId = 2131364297
            val header = ViewFinder.findChildViewById(2131364297, view) ?: return@bind
            HeaderBinding.bind(header)
            missingId = 2131364298
            val bottomBar = ViewFinder.findChildViewById(2131364298, view) as LinearLayout? ?: return@bind
            val bottomBarBinding = BarBinding(9, bottomBar, bottomBar)
            missingId = 2131364327
            val selectAllIcon = ViewFinder.findChildViewById(2131364327, view) as ImageView? ?: return@bind
            missingId = 2131364338
            val cleanIcon = ViewFinder.findChildViewById(2131364338, view) as ImageView? ?: return@bind
            missingId = 2131364517
            val cleanAnimation = ViewFinder.findChildViewById(2131364517, view) as LottieAnimationView? ?: return@bind
            missingId = 2131364937
            val recyclerView = ViewFinder.findChildViewById(2131364937, view) as RecyclerView? ?: return@bind
            missingId = 2131365149
            val svgaView = ViewFinder.findChildViewById(2131365149, view) as SVGAImageView? ?: return@bind
            missingId = 2131365150
            val svgaLayout = ViewFinder.findChildViewById(2131365150, view) as RelativeLayout? ?: return@bind
            missingId = 2131365215
            val toolbar = ViewFinder.findChildViewById(2131365215, view) as AppToolbar? ?: return@bind
            missingId = 2131365272
            val cleanText = ViewFinder.findChildViewById(2131365272, view) as TextView? ?: return@bind
            missingId = 2131365282
            val countText = ViewFinder.findChildViewById(2131365282, view) as TextView? ?: return@bind
            val root = view as RelativeLayout
            binding = ListPageBinding(
                root, cleanButton, bottomBarBinding, selectAllIcon, cleanIcon, cleanAnimation,
                recyclerView, svgaView, svgaLayout, toolbar, cleanText, countText, 3
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.saveSelection(selectedPaths, viewModel.emptyDirs)
        // The SVGA view is reset and its layout hidden here because after binding is set to null
        // they can no longer be reached.
        binding?.let {
            it.svgaView.f(true)
            it.svgaView.d()
            it.svgaLayout.visibility = View.GONE
        }
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.backBtn?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Back finishes the whole activity; the toolbar back button goes through the same
        // dispatcher, and the callback is removed with the view's lifecycle.
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)


        arguments?.let {
            fromType = it.getInt("from_type", 0)
        }
        when (fromType) {
            1 -> {
                Analytics.logEvent("DEEP_FILES_PAGE")
            }

            2 -> {
                Analytics.logEvent("DEEP_MORE_FILES_PAGE")

            }
        }

        i_2.j()

        binding?.let {
            with(it) {
                toolbar.setColorResId(2131100240)
                with(recyclerView) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@FCEmptyDirFragment.adapter
                    // 90 dp converted to pixels and truncated; at a density of 2.0 this gives 180.
                    val topMargin = DisplayUtil.dpToPx(AppEventsSettings.appContext, 90f).toInt()
                    g(SpaceItemDecoration(topMargin, 1))
                }
                cleanButton.setOnClickListener {
                    viewModel.asyncDeleteEmptyFile(binding, requireActivity(), adapter)
                }
                // Re-reads the current list from the view model on each selection change; nothing
                // happens before the list has a value.
                adapter.onSelectChanged = {
                    viewModel.emptyDirs.value?.let { files -> updateUi(this@FCEmptyDirFragment, files) }
                }
            }
        }
        viewModel.emptyDirs.observe(viewLifecycleOwner) {
            updateUi(this, it)
        }
        binding?.selectAllIcon?.setOnClickListener {
            // Taps before the list has loaded are ignored and do not flip hasSelectAll.
            val files = viewModel.emptyDirs.value ?: return@setOnClickListener

            hasSelectAll = !hasSelectAll
            // Every item gets the new flag, then the whole list is redrawn and the button state
            // recomputed.
            files.forEach { item ->
                item.isSelected = hasSelectAll
            }

            adapter.notifyDataSetChanged()
            updateUi(this, files)

        }
    }

    companion object {
         fun updateUi(fragment: FCEmptyDirFragment, files: List<EmptyDirItem>) {
            val binding = fragment.binding ?: return
            // Counts all items, selected or not.
            val pathsStr = fragment.getString(2131953342, files.size)

            binding.countText.text = pathsStr
            if (files.isEmpty() || !files.any()) {
                fragment.selectedPaths.clear()
                binding.cleanButton.isEnabled = false
                binding.cleanIcon.isEnabled = false
                binding.cleanAnimation.d()
                binding.cleanAnimation.visibility = View.GONE
                binding.cleanText.text = fragment.getString(2131953452)
                return
            }

            val selectedFiles = files.filter { it.isSelected }
            if (selectedFiles.isEmpty()) {
                fragment.selectedPaths.clear()
                binding.cleanButton.isEnabled = false
                binding.cleanIcon.isEnabled = false
                binding.cleanAnimation.d()
                binding.cleanAnimation.visibility = View.GONE
                binding.cleanText.text = fragment.getString(2131953452)
                return
            }
            // Cleared first so selectedPaths is replaced by the current selection rather than
            // appended to.
            fragment.selectedPaths.clear()
            fragment.selectedPaths.addAll(
                files.filter { it.isSelected }
                    .map { it.path })

            binding.cleanButton.isEnabled = true
            binding.cleanIcon.isEnabled = true
            // Only runs when some, but not all, items are selected.
            if (files.size != fragment.selectedPaths.size && fragment.selectedPaths.isNotEmpty()) {
                fragment.binding?.selectAllIcon?.setImageResource(2131233370)
            }
            binding.cleanAnimation.visibility = View.VISIBLE
            LottieHelper.play(binding.cleanAnimation, "home_btn_bg.json", -1)

            // The label shows how many items are selected, e.g. with 3 of 5 selected it is the
            // base text followed by " 3".
            val count = files.count { it.isSelected }
            val pathStr = fragment.getString(2131953452) + " " + count
            binding.cleanText.text = pathStr
        }

    }
}
