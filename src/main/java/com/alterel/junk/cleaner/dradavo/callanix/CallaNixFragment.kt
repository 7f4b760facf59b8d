/*
 * Shows a battery screen: a header tinted by the current charge level, an animated charge bar,
 * animated remaining-time counters and a list of per-app usage entries loaded off the main thread.
 * onCreateView builds the binding by hand. Every other method reads it through a null check, and
 * onDestroyView clears it. onResume either shows the permission layout or starts a load, depending
 * on the usage-access state, and the load ends in loadBatteryData, which rebuilds usageList and
 * the estimate text. The animators and the status observer are fields that outlive any one view,
 * so they are reset, cancelled or removed at the matching lifecycle steps.
 */
package com.alterel.junk.cleaner.dradavo.callanix

import com.facebook.appevents.i_2
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.battery.BatteryTracker
import app.callanix.ui.AnimatedTextListener
import app.callanix.ui.BatteryFactoryLambda
import app.callanix.ui.BatteryInfoTextCoroutine
import app.callanix.ui.BatteryMapLoadCoroutine
import app.callanix.ui.BatteryScanStartCoroutine
import app.callanix.ui.FragmentClickListener
import app.callanix.ui.SpacingItemDecoration
import app.callanix.ui.UsageAdapter
import app.callanix.ui.UsageItem
import app.callanix.ui.loadUsage
import app.ui.binding.CallaNixUsageBinding
import kotlinx.coroutines.Dispatchers
import app.ads.BatteryUiCallback
import colors.BatteryColors
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.junk.large.LarFilesLinearLayoutManager
import com.lihang.ShadowLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sort.ItemComparator
import app.util.BatteryLevelReader
import app.util.CallbackObserver
import app.util.formatTwoDigits
import app.util.getUsageAccessState
import app.util.splitDuration

class CallaNixFragment : AllFilesAccessFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; loadBatteryData returns at once when
     * it is null.
     */
    var binding: CallaNixUsageBinding? = null
    var hoursValue = 0
    var minutesValue = 0
    /**
     * Assigned only in loadBatteryData; reading it before that throws because it is lateinit.
     */
    lateinit var map: Map<String, Long>
    val viewModel: JunkScanViewModel by activityViewModels()
    /**
     * Both animators are reused on every call of loadBatteryData rather than recreated, which is
     * why their update listeners are cleared before new ones are added.
     */
    val hoursAnimator = ValueAnimator()
    val minutesAnimator = ValueAnimator()
    var usageList: MutableList<UsageItem> = ArrayList()
    val adapter = lazy(BatteryFactoryLambda(this, 0))
    /**
     * Registered in onResume only when the permission layout is shown, and removed in onPause.
     */
    val statusObserver = CallbackObserver(0, BatteryUiCallback(this, 10))

    @Suppress("UNCHECKED_CAST")
    suspend fun loadBatteryData() {
        val binding = this.binding ?: return
        val level = BatteryLevelReader.read()
        val color = BatteryColors.levelColor(level)
        binding.headerLayout.setBackgroundColor(color)
        val progressBar = binding.progressBar as CircularProgressBar
        // The bar animates from its current progress to the charge level over 500 ms.
        progressBar.setProgressWithAnimation(level.toFloat(), 500L)
        BatteryTracker.instance
        val timeSpec = BatteryTracker.instance.estimateTimeLeft()
        val useTimeTv = binding.useTimeTv as TextView
        hoursAnimator.setIntValues(0, timeSpec.hours.toInt())
        // Without clearing, a second call would leave the earlier listener attached, and two
        // listeners would write into the same TextView on each frame.
        hoursAnimator.removeAllUpdateListeners()
        // Both listeners write into useTimeTv and differ only in the second argument, 0 here and 1
        // below.
        hoursAnimator.addUpdateListener(AnimatedTextListener(useTimeTv, 0, this))
        minutesAnimator.setIntValues(0, timeSpec.minutes.toInt())
        minutesAnimator.removeAllUpdateListeners()
        minutesAnimator.addUpdateListener(AnimatedTextListener(useTimeTv, 1, this))
        hoursAnimator.duration = 1200L
        minutesAnimator.duration = 1200L
        // Both counters start together and run from 0 to their targets over the same 1200 ms, so
        // for an estimate of 5 h 30 min the hours reach 5 while the minutes reach 30.
        hoursAnimator.start()
        minutesAnimator.start()
        lifecycleScope.launch { BatteryInfoTextCoroutine(binding, this@CallaNixFragment).run() }
        val context = requireContext()
        // The function suspends here until loadUsage returns on the background dispatcher, then
        // resumes on the caller's dispatcher for the view updates below.
        val result = withContext(Dispatchers.Default) { loadUsage(context) }
        map = result as Map<String, Long>
        // A fresh list replaces the previous one, so repeated loads never accumulate entries.
        usageList = ArrayList()
        if (map.isNotEmpty()) {
            val items = ArrayList<UsageItem>(map.size)
            for ((name, time) in map) {
                items.add(UsageItem(name, time))
            }
            val sortedItems = items.toMutableList()
            usageList = sortedItems
            // Taken before sorting, so it is the smallest time across all apps whatever the
            // comparator's order; for 40, 90 and 15 minutes it is 15. The isNotEmpty check matters
            // because minOf throws on an empty list.
            val minTime = sortedItems.minOf { it.availableTime }
            usageList.sortWith(ItemComparator(23))
            // The first entry is the header row
            usageList.add(0, UsageItem("a", minTime))
        } else {
            // With no usage data the list holds only the synthetic entry with time 0, which later
            // shows "--" and hides the list card.
            usageList.add(0, UsageItem("a", 0L))
        }
        // Both branches put the synthetic entry at index 0, so this is the smallest app time, not
        // the first sorted app.
        val firstTime = usageList[0].availableTime
        if (firstTime <= 0L) {
            (binding.estimateTimeTv as TextView).text = "--"
        } else {
            // splitDuration yields the hours and minutes, and each passes through formatTwoDigits
            // before it fills the format string.
            val firstSpec = firstTime.splitDuration()
            val estimateTimeTv = binding.estimateTimeTv as TextView
            val string = getString(
                2131953038,
                firstSpec.hours.formatTwoDigits(),
                firstSpec.minutes.formatTwoDigits()
            )
            estimateTimeTv.text = string ?: ""
        }
        // A size of 1 means only the synthetic entry exists; any real entry makes the size at
        // least 2 and shows the card.
        if (usageList.size <= 1) {
            (binding.usageListLayout as ShadowLayout).visibility = View.GONE
        } else {
            (binding.usageListLayout as ShadowLayout).visibility = View.VISIBLE
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    /**
     * Resolves the twelve required children in a fixed order and builds the binding only if every
     * one of them is present.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(2131558958, group, false)
        // id is advanced before each lookup, so when the chain stops early it still holds the
        // resource whose view was missing.
        var id = 2131364184
        val titleTv = i_2.g(2131364184, view) as TextView?
        if (titleTv != null) {
            id = 2131364440
            val contentLayout = i_2.g(2131364440, view) as LinearLayout?
            if (contentLayout != null) {
                id = 2131364514
                val loadingBar = i_2.g(2131364514, view) as ContentLoadingProgressBar?
                if (loadingBar != null) {
                    id = 2131364822
                    val estimateTv = i_2.g(2131364822, view) as TextView?
                    if (estimateTv != null) {
                        id = 2131364905
                        val progressBar = i_2.g(2131364905, view) as CircularProgressBar?
                        if (progressBar != null) {
                            id = 2131364936
                            val recyclerView = i_2.g(2131364936, view) as RecyclerView?
                            if (recyclerView != null) {
                                id = 2131365019
                                val labelTv = i_2.g(2131365019, view) as TextView?
                                if (labelTv != null) {
                                    id = 2131365204
                                    val shadowLayout = i_2.g(2131365204, view) as ShadowLayout?
                                    if (shadowLayout != null) {
                                        id = 2131365215
                                        val toolbar = i_2.g(2131365215, view) as AppToolbar?
                                        if (toolbar != null) {
                                            id = 2131365398
                                            val grantButton = i_2.g(2131365398, view) as Button?
                                            if (grantButton != null) {
                                                id = 2131365399
                                                val permissionLayout = i_2.g(2131365399, view) as RelativeLayout?
                                                if (permissionLayout != null) {
                                                    id = 2131365402
                                                    val useTimeTv = i_2.g(2131365402, view) as TextView?
                                                    if (useTimeTv != null) {
                                                        val root = view as RelativeLayout
                                                        binding = CallaNixUsageBinding(
                                                            root, titleTv, contentLayout, loadingBar, estimateTv,
                                                            progressBar, recyclerView, labelTv, shadowLayout, toolbar,
                                                            grantButton, permissionLayout, useTimeTv
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message names the resource through the
        // id left from the failed step.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animators are fields that survive the view, so they are cancelled here to stop
        // updates aimed at the destroyed useTimeTv.
        hoursAnimator.cancel()
        minutesAnimator.cancel()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the observe call in onResume, so the observer stays attached only while the
        // fragment is resumed.
        viewModel.appListLiveData.removeObserver(statusObserver)
    }

    override fun onResume() {
        super.onResume()
        // The charge level is read again on every resume, so the toolbar tint follows it.
        val color = BatteryColors.levelColor(BatteryLevelReader.read())
        binding?.let {
            (it.toolbar as AppToolbar?)?.setBackgroundColor(color)
        }
        // Status 2 and 3 show the permission layout; status 1 loads the data directly
        if (getUsageAccessState(requireContext()) == 2 || getUsageAccessState(requireContext()) == 3) {
            // onPause removes this observer, and a later resume adds it again while the state
            // still needs the permission layout.
            viewModel.appListLiveData.observe(viewLifecycleOwner, statusObserver)
            binding?.let {
                (it.permissionLayout as RelativeLayout).visibility = View.VISIBLE
                (it.grantButton as Button).setOnClickListener(FragmentClickListener(this, 1))
            }
        } else if (getUsageAccessState(requireContext()) == 1) {
            (binding?.permissionLayout as RelativeLayout?)?.visibility = View.GONE
            // The load runs in the fragment's lifecycleScope and is launched again on every resume
            // while the state is 1.
            lifecycleScope.launch { BatteryMapLoadCoroutine(this@CallaNixFragment).run() }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // backBtn is asserted non-null, so a toolbar without one throws here.
        binding?.let {
            (it.toolbar as AppToolbar?)?.backBtn!!.setOnClickListener(FragmentClickListener(this, 0))
        }
        val backCallback = lazy(BatteryFactoryLambda(this, 1))
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and added again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback.value as OnBackPressedCallback
        )
        // Launched once per view creation, but in the fragment's lifecycleScope rather than the
        // view's.
        lifecycleScope.launch { BatteryScanStartCoroutine(this@CallaNixFragment).run() }
        binding?.let {
            val recyclerView = it.recyclerView as RecyclerView
            recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView, 0))
            val itemAnimator = recyclerView.itemAnimator
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView.context
            recyclerView.layoutManager = LarFilesLinearLayoutManager(1)
            // The lazy adapter is created on first access and kept by the fragment, so the same
            // instance is reused when the view is recreated.
            recyclerView.adapter = adapter.value as UsageAdapter
        }
    }
}
