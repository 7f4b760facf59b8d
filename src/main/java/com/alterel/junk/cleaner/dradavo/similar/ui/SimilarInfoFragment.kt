/*
 * Shows the groups that SimilarScanner has found as a list, with a delete button, a select-all
 * control and an auto-clean switch, whose clicks go to listener objects built from this fragment
 * and its binding. Each time the view is created it resets the scanner's progress flags and
 * cancels two notifications. It then either fills a SimilarAdapter from the scanner's groups and
 * sums the selected size through collectState, or shows the empty view when there are no groups.
 * handleBack and the lazily built exit dialog handle leaving by back. navigateNext stops an
 * unfinished scan and then goes to the result page, optionally by way of the wallpaper guide or
 * the VIP offer.
 */
package com.alterel.junk.cleaner.dradavo.similar.ui

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.content.Intent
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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.SimilarAdapter
import app.ads.MultiCaseFunction
import app.ui.binding.SimilarInfoBinding
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import com.facebook.appevents.ViewFinder
import com.google.android.material.switchmaterial.SwitchMaterial
import app.callanix.ui.SpacingItemDecoration
import app.dialogs.RateDialogFragment
import app.battery.GeneralHolder
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.NavigationHelper
import app.notification.NotificationHelper
import app.notification.scan.SimilarScanner
import app.dradavo.similar.SimilarDeleteClickListener
import app.dradavo.similar.SimilarInfoProviderLambda
import app.dradavo.similar.SimilarSwitchClickListener
import app.dradavo.similar.sumSelectedSizeCoroutine
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.CallbackObserver
import app.util.navigateSafely
import app.viewmodel.CleanViewModel

class SimilarInfoFragment : AllFilesAccessFragment() {

    /**
     * Created in onViewCreated only when the scanner has groups, and cleared in onDestroyView
     * along with the binding and itemListener.
     */
    var adapter: SimilarAdapter? = null
    /**
     * Built from this fragment and the current binding and set as the adapter's listener; because
     * it holds the binding, it is nulled in onDestroyView.
     */
    var itemListener: GeneralHolder? = null
    var binding: SimilarInfoBinding? = null
    /**
     * While true, back closes the photo preview instead of offering the exit dialog.
     */
    var previewShown: Boolean = false
    var isAutoCleaning: Boolean = false
    /**
     * Read only in onDestroy, which may come after several view recreations, so it holds the value
     * from the most recent one; it stays false if the binding was already null.
     */
    private var autoCleanOffOnLeave: Boolean = false

    val viewModel by activityViewModels<CleanViewModel>()

    val sharedViewModel by activityViewModels<JunkScanViewModel>()

    /**
     * Formatted total size of the scan. It is set in onViewCreated only when totalBytesLive holds
     * a value, and otherwise stays empty.
     */
    var sizeText: String = ""

    /**
     * All three lazies use the same provider type, told apart by the number passed with the
     * fragment; each one is built only on its first read.
     */
    val requestManager = lazy(SimilarInfoProviderLambda(this, 2))
    val cleanCallback = lazy(SimilarInfoProviderLambda(this, 1))
    val exitDialog = lazy(SimilarInfoProviderLambda(this, 0))

    /**
     * If the binding is already null, the first branch still clears the flag but hides nothing.
     * The exit dialog is built on its first use here and shown through the parent fragment
     * manager.
     */
    fun handleBack() {
        if (previewShown) {
            previewShown = false
            binding?.previewOverlay?.visibility = View.GONE
        } else {
            AnalyticsLogger.logEvent2("DUP_SCAN_RT")
            (exitDialog.value as RateDialogFragment).showSafely(parentFragmentManager)
        }
    }

    /**
     * Runs in the activity-scoped view model's scope on the IO dispatcher, so leaving this
     * fragment or destroying its view does not cancel it. When groups exist it is called twice: at
     * the end of onViewCreated and again 500 ms later.
     */
    fun collectState() {
        viewModel.viewModelScope.launch(Dispatchers.IO) { sumSelectedSizeCoroutine(this@SimilarInfoFragment) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false; the fragment framework attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_similar_info, group, false)

        // Every child of the layout is required; a missing one is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val topImage = i_2.g(R.id.iv_top, view) as ImageView? ?: missing(R.id.iv_top)
        val topLayout = i_2.g(R.id.fl_top, view) as FrameLayout? ?: missing(R.id.fl_top)
        val contentFrame = i_2.g(R.id.fl_content, view) as FrameLayout? ?: missing(R.id.fl_content)
        val modeText = i_2.g(R.id.tv_mode, view) as TextView? ?: missing(R.id.tv_mode)
        val modeImage = i_2.g(R.id.iv_mode, view) as ImageView? ?: missing(R.id.iv_mode)
        val contentLayout = i_2.g(R.id.ll_content, view) as LinearLayout? ?: missing(R.id.ll_content)
        val expandLayout = i_2.g(R.id.ll_expand, view) as LinearLayout? ?: missing(R.id.ll_expand)
        val lottieView = i_2.g(R.id.lottie_scan, view) as LottieAnimationView? ?: missing(R.id.lottie_scan)
        val cleanImage = i_2.g(R.id.iv_clean, view) as ImageView? ?: missing(R.id.iv_clean)
        val cleanLayout = i_2.g(R.id.rl_clean, view) as RelativeLayout? ?: missing(R.id.rl_clean)
        val recyclerView = i_2.g(R.id.recycler_view, view) as RecyclerView? ?: missing(R.id.recycler_view)
        // rl_bottom is only checked for presence and is not kept in the binding.
        i_2.g(R.id.rl_bottom, view) as RelativeLayout? ?: missing(R.id.rl_bottom)
        val autoCleanLayout = i_2.g(R.id.ll_auto_clean, view) as LinearLayout? ?: missing(R.id.ll_auto_clean)
        val autoCleanSwitch =
            i_2.g(R.id.switch_auto_clean, view) as SwitchMaterial? ?: missing(R.id.switch_auto_clean)
        // The root must be a RelativeLayout, or this cast throws.
        val root = view as RelativeLayout
        val toolbar = i_2.g(R.id.toolbar, view) as AppToolbar? ?: missing(R.id.toolbar)
        val titleText = i_2.g(R.id.tv_title, view) as TextView? ?: missing(R.id.tv_title)
        // root is passed twice, as the first argument and again before the toolbar.
        binding = SimilarInfoBinding(
            root, topImage, topLayout, contentFrame,
            modeText, modeImage, contentLayout, expandLayout, lottieView,
            cleanImage, cleanLayout, recyclerView, autoCleanLayout,
            autoCleanSwitch, root, toolbar, titleText
        )
        return root
    }

    override fun onDestroyView() {
        // Order matters: the switch can be read only while the binding is still set, so this line
        // must stay before binding is nulled. A null binding gives null == false, which is false.
        autoCleanOffOnLeave = binding?.autoCleanSwitch?.isChecked == false
        binding = null
        adapter = null
        itemListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the page with auto clean switched off is reported
        runCatching {
            // Uses the switch state saved when the last layout was destroyed. Any exception here
            // is swallowed.
            if (autoCleanOffOnLeave) {
                AnalyticsLogger.logEvent2("DUP_KEEP_OFF")
            }
        }
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        // The shared scan view model's timeStamp is reset to zero on every view creation.
        sharedViewModel.timeStamp = 0L
        AnalyticsLogger.logEvent2("DUP_MID_PAGE")

        // The scanner's live progress count goes back to 0 and it is marked neither loaded nor
        // active before the list is built from its existing groups.
        SimilarScanner.lazyInstance.value.let { info ->
            info.scannedLive.value = 0
            info.loaded = false
            info.active = false
        }
        binding?.let { binding ->
            binding.toolbar.setColorResId(R.color.fg_main)

            binding.deleteButton.setOnClickListener(SimilarDeleteClickListener(this, 0))
            binding.toolbar.backBtn.setOnClickListener(SimilarDeleteClickListener(this, 1))
            binding.selectAllIcon
                .isSelected = true
        }

        // As with the toolbar button, the lazy is read at once, and the callback is tied to
        // viewLifecycleOwner, so it is removed together with the view.
        val backCallback = lazy(SimilarInfoProviderLambda(this, 3))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback.value as OnBackPressedCallback
        )

        // These two notification ids are cancelled every time the view is created, whether or not
        // any groups exist.
        NotificationHelper.manager.cancel(2003)
        NotificationHelper.manager.cancel(2004)
        // A non-empty group list picks the list layout; an empty result shows the empty view and
        // skips the adapter, so adapter and itemListener stay null.
        if (SimilarScanner.lazyInstance.value.groups.size > 0) {
            // Not tied to the view lifecycle: the delayed call runs after 500 ms even if the view
            // has been destroyed by then.
            Handler(Looper.getMainLooper()).postDelayed({ collectState() }, 500L)
            // Read once as a snapshot: later changes to totalBytesLive do not update sizeText. If
            // it holds null, sizeText stays empty and the observer below also receives null for
            // it.
            val totalBytes = SimilarScanner.lazyInstance.value.totalBytesLive.value
            if (totalBytes != null) {
                sizeText = AppUtils.formatSize(totalBytes).toString()
            }
            // Observed with viewLifecycleOwner, so the observer is removed with the view. Each
            // value goes, along with this fragment and the totalBytes snapshot, to a
            // MultiCaseFunction created with 19.
            SimilarScanner.lazyInstance.value.duplicateBytesLive.observe(
                viewLifecycleOwner,
                CallbackObserver(16) { MultiCaseFunction(19, this, totalBytes).invoke(it) }
            )
            SimilarScanner.lazyInstance.value.loaded = false

            binding?.let { binding ->
                binding.emptyView.visibility = View.GONE
                binding.contentView.visibility = View.VISIBLE

                // The switch starts checked on every view creation, so onDestroyView records "off"
                // only if the user turned it off on this view.
                binding.autoCleanSwitch.isChecked = true
                itemListener = GeneralHolder(27, this, binding)

                binding.previewOverlay
                    .setOnClickListener(SimilarSwitchClickListener(this, binding, 0))
                binding.selectAllButton
                    .setOnClickListener(SimilarSwitchClickListener(this, binding, 1))

                binding.autoCleanLabel.setOnClickListener(SimilarSwitchClickListener(binding, this))

                val recyclerView = binding.recyclerView
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.itemAnimator = null
                recyclerView.addItemDecoration(SpacingItemDecoration(this, 2))

                val similarAdapter = SimilarAdapter(
                    requireContext(),
                    recyclerView,
                    binding.listContainer.width
                )
                // items is the adapter's own mutable list; it is edited in place below rather than
                // replaced.
                val items = similarAdapter.items
                adapter = similarAdapter
                val listener = itemListener
                // The listener is attached before the items are filled and before the adapter is
                // set on the RecyclerView.
                if (listener != null) {
                    similarAdapter.listener = listener
                }

                // Replace the adapter's items with the scanned groups
                val groups = SimilarScanner.lazyInstance.value.groups
                val oldSize = items.size
                items.clear()
                // addAll copies the scanner's group references into the adapter's list, so the
                // list is separate but the group objects are shared.
                items.addAll(groups)
                similarAdapter.notifyItemRangeChanged(items.size, oldSize)
                similarAdapter.notifyItemRangeInserted(0, items.size)
                // Set last, once the data is in place; adapter holds the same object as
                // similarAdapter.
                recyclerView.adapter = adapter
            }

            // First of the two collectState runs; the delayed one posted above follows after 500
            // ms.
            collectState()
        } else {
            // With a null binding this branch changes nothing.
            binding?.let { binding ->
                binding.emptyView.visibility = View.VISIBLE

                binding.deleteButton.visibility = View.GONE
                binding.contentView.visibility = View.GONE
            }
        }
    }

    companion object {
        // Stops a running scan unless it finished loading, then leaves the page:
        // straight to the result, or first through the wallpaper guide or the VIP offer
        @JvmStatic
        fun navigateNext(fragment: SimilarInfoFragment) {
            if (!SimilarScanner.lazyInstance.value.loaded) {
                SimilarScanner.lazyInstance.value.active = false
                // scanJob may be null; the safe call then skips cancelling, but active has already
                // been set to false.
                SimilarScanner.lazyInstance.value.scanJob?.cancel()
            }
            // Same branch order and the same result action as
            // SimilarCleanFragment.navigateAfterClean.
            if (ViewFinder.fullScreenAdShown) {
                NavigationHelper.findNavController(fragment)
                    ?.navigateSafely(R.id.action_cleanDuplicateFragment_to_cleanResultDupFragment)
            } else if (AppUtils.shouldShowBanner()) {
                NavigationHelper.findNavController(fragment)
                    ?.navigateSafely(R.id.action_cleanDuplicateFragment_to_cleanResultDupFragment)
                // The wallpaper guide is started only while the fragment still has an activity;
                // the navigation above it happens either way.
                fragment.activity?.let {
                    g_2.o().x(g_2.o().p() + 1)
                    fragment.startActivity(Intent(it, WalllPaperGuideActivity::class.java))
                }
            } else if (AppUtils.shouldShowPromo()) {
                // Unlike the clean page's promo branch, this one navigates to the result right
                // after starting VipActivity, and does both only while an activity is attached.
                fragment.activity?.let {
                    fragment.startActivity(
                        Intent(it, VipActivity::class.java).apply {
                            putExtra("from_pop", true)
                        })
                    NavigationHelper.findNavController(fragment)
                        ?.navigateSafely(R.id.action_cleanDuplicateFragment_to_cleanResultDupFragment)
                }
            } else {
                // Fallback when neither offer applies: the same result action as the first branch.
                NavigationHelper.findNavController(fragment)
                    ?.navigateSafely(R.id.action_cleanDuplicateFragment_to_cleanResultDupFragment)
            }
        }
    }
}
