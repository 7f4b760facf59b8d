/*
 * Shows the running apps found by a scan, a count of them, the share of memory in use and a clean
 * button, and keeps a receiver listening for restarted packages while the screen lives.
 * onCreateView builds the view binding by hand. onViewCreated, which needs that binding, reads the
 * app list from the activity-scoped view model, registers the receiver and fills the list. The
 * packageFilter field links registration to cleanup: it is set only just before registerReceiver,
 * and onDestroy unregisters only when it is set. Clicks on the list, the back button and the clean
 * button are handed to listener objects that receive this fragment.
 */
package com.alterel.junk.cleaner.dradavo.phoneboost

import com.facebook.appevents.i_2
import app.ads.DispatchingLambda
import app.boost.scan.BoostAppAdapter
import app.boost.scan.BoostPackageReceiver
import app.boost.scan.ItemInfo
import app.boost.scan.ScanActionClickListener
import app.dialogs.RateDialogFragment
import app.dialogs.createCancelableDialog
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.largefiles.BackPressCallback
import app.ui.binding.BoostScannedBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.createIntAnimator
import app.util.getAvailableMemory
import app.util.playLottie
import app.util.readTotalMemory
import ui.ActionLambda

import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.facebook.appevents.ViewFinder

class BoostScannedFragment : AllFilesAccessFragment() {

    /**
     * Holds the list read from the view model in onViewCreated; it stays null when the view model
     * has none.
     */
    var apps: List<*>? = null
    var binding: BoostScannedBinding? = null
    var appAdapter: BoostAppAdapter? = null
    /** The app last sent to its settings page to be stopped. */
    var callback: ItemInfo? = null
    /**
     * Non-null only after the receiver has been registered in onViewCreated, which is how
     * onDestroy knows it may unregister.
     */
    var packageFilter: IntentFilter? = null

    /**
     * Scoped to the activity, so the same instance and app list are shared with other fragments of
     * that activity.
     */
    val viewModel: JunkScanViewModel by activityViewModels()

    val exitDialog: RateDialogFragment = createCancelableDialog(true).also {
        it.onResultCallback = DispatchingLambda(this, 21)
    }

    // Listens for restarted packages while the scan result is shown
    val packageReceiver = BoostPackageReceiver(this)

    // Shows the used share of the memory with an animated counter
    fun updateMemoryUsage() {
        val activity = activity
        if (activity != null) {
            val totalMemory = readTotalMemory()
            val percent = ((totalMemory - activity.getAvailableMemory()) / totalMemory * 100).toInt()
            // The computed share is clamped to 0..100 before use: a result of -5 shows 0 and 130
            // shows 100, so the progress bar and counter never leave that range.
            val usedPercent = if (percent < 0) 0 else if (percent > 100) 100 else percent
            val binding = binding
            if (binding != null) {
                // Text and bar are reset to 0 first, then the animator counts from 0 to the
                // clamped share over 1000 ms and writes each step into both.
                binding.percentText.text = "0%"
                binding.progressBar.progress = 0
                createIntAnimator(this, 0, usedPercent, 1000L, onUpdate = { value ->
                    binding.percentText.text = "$value%"
                    binding.progressBar.progress = value as Int
                }).start()
                // The text line reads total and available memory again and formats them as
                // used/total with AppUtils.formatSize.
                val total = readTotalMemory()
                val usage = "${AppUtils.formatSize((total - activity.getAvailableMemory()).toLong())}" +
                    "/" + AppUtils.formatSize(total.toLong())
                binding.memoryText.text = usage
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558964, container, false)
        // Binds the views by hand and reports the first one that is missing
        var missingId = 2131364219
        // missingId is advanced before each lookup, so when one returns null the exception below
        // names exactly that view.
        val cleanButton = i_2.g(2131364219, view) as FrameLayout?
        if (cleanButton != null) {
            missingId = 2131364338
            // This view, the ones at the next two checks and the RelativeLayout below are only
            // required to exist; they are not kept in the binding.
            if (i_2.g(2131364338, view) as ImageView? != null) {
                missingId = 2131364381
                if (i_2.g(2131364381, view) as ImageView? != null) {
                    missingId = 2131364504
                    if (i_2.g(2131364504, view) as LinearLayout? != null) {
                        missingId = 2131364517
                        val lottieCleanClick = i_2.g(2131364517, view) as LottieAnimationView?
                        if (lottieCleanClick != null) {
                            missingId = 2131364884
                            val progressBar = i_2.g(2131364884, view) as ProgressBar?
                            if (progressBar != null) {
                                missingId = 2131364958
                                if (i_2.g(2131364958, view) as RelativeLayout? != null) {
                                    missingId = 2131365009
                                    val recyclerView = i_2.g(2131365009, view) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = 2131365215
                                        val toolbar = i_2.g(2131365215, view) as AppToolbar?
                                        if (toolbar != null) {
                                            missingId = 2131365251
                                            val selectedCountText = i_2.g(2131365251, view) as TextView?
                                            if (selectedCountText != null) {
                                                missingId = 2131365272
                                                val titleText = i_2.g(2131365272, view) as TextView?
                                                if (titleText != null) {
                                                    missingId = 2131365333
                                                    val percentText = i_2.g(2131365333, view) as TextView?
                                                    if (percentText != null) {
                                                        missingId = 2131365334
                                                        val memoryText = i_2.g(2131365334, view) as TextView?
                                                        if (memoryText != null) {
                                                            // The inflated root must be a LinearLayout; any
                                                            // other root type fails here with a
                                                            // ClassCastException.
                                                            val root = view as LinearLayout
                                                            binding = BoostScannedBinding(
                                                                root, cleanButton, lottieCleanClick, progressBar,
                                                                recyclerView, toolbar, selectedCountText, titleText,
                                                                percentText, memoryText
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
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the
        // view's resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, so the
     * call is made only when packageFilter shows registration took place.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (packageFilter != null) {
            activity?.unregisterReceiver(packageReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        ViewFinder.backgroundPopupPending = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent2("PM_MID_PAGE")

        val activity = activity
        // With no attached activity nothing below runs, so no toolbar, back handling, receiver or
        // list is set up.
        if (activity != null) {
            binding?.toolbar?.setColorResId(2131100240)
            binding?.toolbar?.backBtn?.setOnClickListener(ScanActionClickListener(this, 1))

            // The callback is added with viewLifecycleOwner, so it is removed when this fragment's
            // view is destroyed.
            val backPressedCallback: OnBackPressedCallback by lazy { BackPressCallback(this, 9) }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

            val binding = binding
            if (binding != null) {
                val apps = viewModel.apps
                this.apps = apps
                // When the view model has no list, the screen keeps only the toolbar and back
                // handling: no receiver is registered, which leaves packageFilter null for
                // onDestroy.
                if (apps != null) {
                    binding.titleText.setText(2131953969)
                    binding.lottieCleanClick.playLottie("home_btn_bg.json", -1)
                    packageFilter = IntentFilter("android.intent.action.PACKAGE_RESTARTED").also {
                        // PACKAGE_RESTARTED broadcasts carry a package: URI, and an intent with
                        // data only matches a filter that lists its scheme, so without this the
                        // receiver would get nothing.
                        it.addDataScheme("package")
                    }
                    activity.registerReceiver(packageReceiver, packageFilter)
                    // Selected and total both start at the list size, the first one colored: 12
                    // apps show as 12/12.
                    val spanned = Html.fromHtml("<font color=\"#0075FF\">" + apps.size + "</font>/" + apps.size)
                    binding.selectedCountText.text = spanned

                    updateMemoryUsage()

                    val recyclerView = binding.recyclerView
                    val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator?
                    if (itemAnimator != null) {
                        // Turning off change animations keeps a re-bound row from cross-fading
                        // when its item changes.
                        itemAnimator.supportsChangeAnimations = false
                    }
                    recyclerView.layoutManager = LinearLayoutManager(context)

                    val adapter = BoostAppAdapter(activity, apps)
                    appAdapter = adapter
                    adapter.onItemClick = ActionLambda(this, 9)
                    recyclerView.adapter = adapter

                    // The clean button and the back button share one listener class told apart by
                    // the number passed with this fragment: 0 here, 1 for the back button.
                    binding.cleanButton.setOnClickListener(ScanActionClickListener(this, 0))
                }
            }
        }
    }
}
