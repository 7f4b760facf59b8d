/*
 * Runs the junk scan screen: it checks storage access, plays scan animations while scanners report
 * progress, and then shows a list of categories the user can select. Once the view is resumed,
 * onViewCreated calls startScan, which resets the counters and, when all-files access is held,
 * starts the animations and goScanned. goScanned gives the RecyclerView a JunkLayoutManager that
 * shares listScrollState, starts the load coroutine and the progress coroutine, which share
 * resultRef, and waits for the load before the result steps run. onScanFinished swaps to the
 * result view and enables scrolling, and updateSelectionState adds the sizes of the checked
 * SizeBucket entries into the activity-scoped view model. CancelFlags.cancelled is cleared in
 * onViewCreated and set again in onDestroyView.
 */
package com.alterel.junk.cleaner.dradavo.junk.junk

import com.facebook.appevents.g_2
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import app.ui.binding.FragmentScanBinding
import app.dialogs.createCancelableDialog
import app.dialogs.FragmentScope
import app.junk.scan2.CacheScanner
import app.junk.scan2.JunkAdapter
import app.junk.scan2.JunkInfo
import app.junk.scan2.JunkLoadCoroutine
import app.junk.scan2.JunkScanLambda
import app.junk.scan2.JunkScanStartCoroutine
import app.junk.scan2.StartScanAction
import app.junk.ui.SelectionChangeLambda
import app.ads.BranchingInvoker
import app.util.CallbackObserver
import com.alterel.junk.cleaner.dradavo.R
import junkscan.JunkScanCancelAction
import app.junk.scan2.JunkScanClickListener
import app.junk.scan2.JunkScanLazyFactory
import app.junk.scan2.SizeBucket
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.NavigationHelper
import app.notification.CancelFlags
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import ui.BindingAction
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.getUsageAccessState
import app.util.playLottie
import app.util.runFloatAnimation
import java.io.File

class JunkScanFragment : AllFilesAccessFragment() {

    /**
     * Scoped to the activity, so bytesTotalE and statusLiveData are shared with other fragments of
     * that activity.
     */
    val viewModel: JunkScanViewModel by activityViewModels()

    private val animator: ValueAnimator = ValueAnimator()

    /**
     * Written only by updateSelectionState: true while at least one SizeBucket entry is checked.
     */
    var hasSelection = true

    @JvmField
    var binding: FragmentScanBinding? = null



    /**
     * Read from the "start_type" argument, defaulting to 0; startScan requests access and scans
     * only when this is 0.
     */
    private var startType : Int = 0
    /**
     * scanStarted and scanStartTime are both set when a scan starts with access held; onStop
     * reports only when both show a started scan.
     */
    var scanStarted = false
    var scanStartTime = 0L



    /**
     * bytesTotalE lives in the activity-scoped view model, so it is zeroed here to drop any
     * selected total left by an earlier visit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.bytesTotalE = 0L
        arguments?.let { args ->
            startType = args.getInt("start_type", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_junk_scan, container, false)
        binding = FragmentScanBinding.bind(view)

        return view
    }

    /**
     * The back-press dialog is dismissed and the adapter detached before binding is nulled. Later
     * calls that read binding then return early. Setting CancelFlags.cancelled marks the scan as
     * cancelled, and onViewCreated clears it when a new view is built.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backCallback.dismissSafely()
        animator.cancel()
        binding?.rvJunk?.adapter = null
        binding = null
        CancelFlags.cancelled = true
    }

    /**
     * Runs only while resumePending is set: a usage-access state of 1 logs success and starts a
     * scan, and any other value logs failure. The flag is cleared in both cases, so each pending
     * request is checked once.
     */
    override fun onResume() {
        super.onResume()
        val isPending = resumePending
        if (isPending) {
            val status = getUsageAccessState(requireContext())
            if (status == 1) {
                AnalyticsLogger.logEvent2("JUNK_USAGE_SUC")
                startScan()
            } else {
                AnalyticsLogger.logEvent2("JUNK_USAGE_FAIL")
            }
            resumePending = false
        }
    }

    /**
     * Reports how long the scan ran and how much it found, only for a started scan and only while
     * isFirstReport is true. Clearing that flag afterwards limits the report to one time. For
     * example, with a start at 10000 ms and a stop at 14200 ms, the duration passed to
     * durationLevel is 4200.
     */
    override fun onStop() {
        super.onStop()

        if (scanStartTime > 0 && scanStarted) {
            val isFirstReport = g_2.o().isFirstReport
            if (isFirstReport) {
                val duration = System.currentTimeMillis() - scanStartTime

                val bucket = SizeBucket.durationLevel(duration)
                AnalyticsLogger.logEvent2("JUNK_SCAN_EXIT_TIME", "value" to bucket)

                // The same four scanner totals that updateScanProgress adds for the on-screen
                // counter.
                val cacheTotal =
                    CacheScanner.scanTotal +
                            CacheScanner.cacheTotal +
                            CacheScanner.vungleTotal +
                            CacheScanner.storageTotal
                val sizeBucket = SizeBucket.sizeLevel(cacheTotal)
                AnalyticsLogger.logEvent2("JUNK_SCAN_EXIT_SIZE", "value" to sizeBucket)

                g_2.o().isFirstReport = false
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CancelFlags.cancelled = false

        binding?.toolbar?.backBtn?.setOnClickListener(JunkScanClickListener(this, 0))
        binding?.bottomBtn?.setOnClickListener(JunkScanClickListener(this, 2))
        // The lazy callback is created when addCallback reads it. Because it is registered with
        // viewLifecycleOwner, the dispatcher drops it when this view is destroyed.
        val backPressedCallback by lazy(JunkScanLazyFactory(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback as OnBackPressedCallback
        )
        // The guide variant logs GUIDE_SCAN_PAGE only if all-files access is already held. Every
        // other case logs JUNK_SCAN_PAGE.
        val isGuided = ViewFinder.isGuideVariant
        if (isGuided) {
            // On API 30 and later the all-files manager grant counts as access. Below that, a
            // granted WRITE_EXTERNAL_STORAGE counts (0 is PERMISSION_GRANTED).
            val hasAllFilesAccess = if (Build.VERSION.SDK_INT >= 30) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    g_2.m(),
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == 0
            }
            if (hasAllFilesAccess) AnalyticsLogger.logEvent2("GUIDE_SCAN_PAGE") else AnalyticsLogger.logEvent2("JUNK_SCAN_PAGE")
        } else {
            AnalyticsLogger.logEvent2("JUNK_SCAN_PAGE")

        }
        // Waits until the view's lifecycle reaches resumed, so the first scan starts after
        // onResume has run.
        lifecycleScope.launchWhenResumed {
            startScan()
        }
    }

    /**
     * The size counters and countAnimStarted are reset so the next progress update animates the
     * count up from 0. The views are also returned to the loading state.
     */
    fun startScan() {
        this.animatedSize = 0L
        this.totalSize = 0L
        this.countAnimStarted = false

        val b = binding
        b?.loadingView?.visibility = View.VISIBLE
        b?.resultView?.visibility = View.GONE
        b?.toolbar?.title = getString(R.string.toolbar_junkclean)

        b?.toolbar?.setColorResId(R.color.color_text_primary)

        b?.toolbar?.setBackgroundResource(R.color.toolbar)


        ViewFinder.fullScreenAdShown = false
        


        val isFromNotification = startType

        if (isFromNotification == 0) {
            // The requests are issued without waiting for an answer, so the access check below
            // still sees the state from before any grant.
            if (!NavigationHelper.hasAllFilesAccess(this)) {
                NavigationHelper.requestAllFilesAccess(this)
            }

            if (!NavigationHelper.hasStorageAccess(this)) {
                NavigationHelper.requestStorageAccess(this)
            }


            g_2.o().isFirstInVirus = false

            val hasAllFilesAccess = if (Build.VERSION.SDK_INT >= 30) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    g_2.m(),
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == 0
            }

            // Only this branch marks the scan as started and calls goScanned. Without access the
            // same animations play, but no scan runs until startScan is called again, for example
            // from onResume after a grant.
            if (hasAllFilesAccess) {

                AnalyticsLogger.logEvent2("JUNK_SCAN_PERMON")
                scanStarted = true
                scanStartTime = System.currentTimeMillis()

                AnalyticsLogger.logEvent2("INT_CHANCE")
                AnalyticsLogger.logEvent2("NAT_CHANCE")


                val b = binding
                b?.scanLayout?.state?.let { lottieView ->
                    lottieView.playLottie(
                        "junk_clean_scan.json",
                        -1
                    )
                }

                startIconAnimations()
                goScanned()
            } else {


                lifecycleScope.launch(Dispatchers.IO) {
                    delay(800)

                }

                val b = binding
                b?.scanLayout?.state?.let { lottieView ->
                    lottieView.playLottie(
                        "junk_clean_scan.json",
                        -1
                    )
                }

                startIconAnimations()
            }
        }
    }


    /**
     * All four "pro" icons play one shared Animation instance. Four coroutines then swap each icon
     * for its "normal" version after fixed waits: junk at 3000 ms, apk at 5000 ms, ad at 6000 ms
     * and app cache at 8000 ms. They write to the binding captured at the start and run in the
     * fragment's lifecycleScope, not the view's.
     */
    fun startIconAnimations() {
        val b = binding
        if (b == null) return
        val animation =
            android.view.animation.AnimationUtils.loadAnimation(
                this.context,
                R.anim.junk_pro_bg_anim
            )
        b.ivApkPro.startAnimation(animation)
        b.ivJunkPro.startAnimation(animation)
        b.ivAdPro.startAnimation(animation)
        b.ivAppCachePro.startAnimation(animation)
        lifecycleScope.launch(Dispatchers.IO) {

            delay(1500)
            delay(1500)

            withContext(Dispatchers.Main) {
                val currentBinding = b
                currentBinding.ivJunkPro.visibility = View.GONE
                currentBinding.ivJunkNormal.visibility = View.VISIBLE
                currentBinding.ivJunkPro.clearAnimation()
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2000)
            delay(3000)

            withContext(Dispatchers.Main) {
                val currentBinding = b
                currentBinding.ivApkPro.visibility = View.GONE
                currentBinding.ivApkNormal.visibility = View.VISIBLE
                currentBinding.ivApkPro.clearAnimation()
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {

            delay(3000)
            delay(3000)

            withContext(Dispatchers.Main) {
                val currentBinding = b
                currentBinding.ivAdPro.visibility = View.GONE
                currentBinding.ivAdNormal.visibility = View.VISIBLE
                currentBinding.ivAdPro.clearAnimation()
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {

            delay(5000)
            delay(3000)

            withContext(Dispatchers.Main) {
                val currentBinding = b
                currentBinding.ivAppCachePro.visibility = View.GONE
                currentBinding.ivAppCacheNormal.visibility = View.VISIBLE
                currentBinding.ivAppCachePro.clearAnimation()
            }
        }
    }

    /**
     * The latest sum of the four scanner totals, recomputed on every progress update.
     */
    private var totalSize = 0L
    /**
     * The value the count animation last ran to, and so the start of the next count animation.
     */
    private var animatedSize = 0L
    /**
     * Keeps the count animation to one run per scan; startScan clears it.
     */
    var countAnimStarted = false
    var resumePending = false
    val isActive = true
    var hasPendingUpdate = false
    // Whether the app-cache group was fully selected when the list was filled.
    var cacheAllChecked = true

    /**
     * Created with the fragment, its result goes to JunkScanCancelAction, and onDestroyView
     * dismisses it.
     */
    val backCallback = createCancelableDialog(true).also {
        it.onResultCallback = JunkScanCancelAction(this, 0)
    }

    /**
     * The label shows ": " plus the parent directory of path, and an empty path leaves it as it
     * was. Only the first call after startScan runs the count animation. For example, if the
     * totals add up to 52 MB, the counter runs from 0 to 52 MB over 3000 ms and animatedSize
     * becomes 52 MB. Later calls update totalSize without starting another animation.
     */
    fun updateScanProgress(path: String, progress: Int, category: Int) {
        val b = binding ?: return
        if (path.isNotEmpty()) {
            b.scanLayout.label.text = ": " + File(path).parent
        }
        this.totalSize = CacheScanner.scanTotal + CacheScanner.cacheTotal +
                CacheScanner.vungleTotal + CacheScanner.storageTotal
        if (!this.countAnimStarted) {
            // Count the displayed size up from the last shown value
            runFloatAnimation(this, this.animatedSize.toFloat(), this.totalSize.toFloat(), 3000L, BindingAction(b, 26))
            this.animatedSize = this.totalSize
            this.countAnimStarted = true
            lifecycleScope.launch(Dispatchers.IO) {
                delay(1500)
            }
        }

        // The junk and apk icons both switch on category being 1000. The ad and app cache icons
        // follow vungleProgress and cacheProgress from CacheScanner instead.
        if (category == 1000) {
            b.ivJunkNormal.visibility = View.VISIBLE
            b.ivJunkPro.visibility = View.GONE
            hideAnimatedIcon(b.ivJunkPro)
        } else {
            b.ivJunkNormal.visibility = View.GONE
            b.ivJunkPro.visibility = View.VISIBLE
        }
        if (category == 1000) {
            b.ivApkNormal.visibility = View.VISIBLE
            b.ivApkPro.visibility = View.GONE
            hideAnimatedIcon(b.ivApkPro)
        } else {
            b.ivApkNormal.visibility = View.GONE
            b.ivApkPro.visibility = View.VISIBLE
        }
        if (CacheScanner.vungleProgress == 1000) {
            b.ivAdNormal.visibility = View.VISIBLE
            b.ivAdPro.visibility = View.GONE
            hideAnimatedIcon(b.ivAdPro)
        } else {
            b.ivAdNormal.visibility = View.GONE
            b.ivAdPro.visibility = View.VISIBLE
        }
        if (CacheScanner.cacheProgress == 1000) {
            b.ivAppCacheNormal.visibility = View.VISIBLE
            b.ivAppCachePro.visibility = View.GONE
            hideAnimatedIcon(b.ivAppCachePro)
        } else {
            b.ivAppCacheNormal.visibility = View.GONE
            b.ivAppCachePro.visibility = View.VISIBLE
        }
        // The loader's bar takes progress as given, with no clamping here.
        b.scanLayout.loader.progress = progress
    }

    /**
     * Built on first access in goScanned. It may be null, in which case the list gets no adapter
     * and no callbacks.
     */
    val junkAdapter by lazy { JunkScanLazyFactory(this, 2).invoke() as JunkAdapter? }




    val junkItems = ArrayList<JunkInfo>()

    val dismissLazy = lazy { JunkScanLazyFactory(this, 3).invoke() as FragmentScope }



    /**
     * runCatching drops any exception thrown while updating the footer. With entries of 10 MB and
     * 5 MB checked, selectedBytes is 15 MB, which is shown and stored in bytesTotalE. When nothing
     * is checked, the button is disabled and bytesTotalE keeps its last value.
     */
    @SuppressLint("SetTextI18n")
    fun updateSelectionState() {
        runCatching {
            val b = this.binding ?: return
            val categories = SizeBucket.entries.filter { it.name.isNotEmpty() }
            if (categories.any { it.isChecked }) {
                val selectedBytes = categories
                    .filter { it.isChecked }.sumOf { it.size }
                b.bottomBtn.isEnabled = true
                b.btnLottie.visibility = View.VISIBLE
                b.btnLottie.playLottie("home_btn_bg.json", -1)
                b.tvTotalSize.text = getString(R.string.selected_label) + " " + AppUtils.formatSize(selectedBytes).getFullText()
                viewModel.bytesTotalE = selectedBytes
                hasSelection = true
            } else {
                b.bottomBtn.isEnabled = false
                b.btnLottie.cancelAnimation()
                b.btnLottie.visibility = View.GONE
                b.tvTotalSize.text = getString(R.string.selected_label)
                hasSelection = false
            }
        }
    }

    /**
     * Sets the popup flags in ViewFinder, then does the list setup and the scan in a coroutine
     * that waits for the resumed state and stops if binding is null.
     */
    fun goScanned() {
        AnalyticsLogger.logEvent2("JUNK_PERM_SCAN")
        ViewFinder.backgroundPopupPending = true
        ViewFinder.homePopupType = 1
        val animation =
            android.view.animation.AnimationUtils.loadAnimation(
                this.context,
                R.anim.junk_scan_icon_blink
            )
        this.lifecycleScope.launchWhenResumed {
            val b = binding ?: return@launchWhenResumed
            // The list cannot scroll until onScanFinished sets listScrollState.
            val junkMgr = JunkLayoutManager(b.rvJunk.context, listScrollState)
            // The manager reads listScrollState each time it is asked, so the list stays fixed
            // during the scan without needing a new manager later.
            b.rvJunk.layoutManager = junkMgr
            val adapter = junkAdapter
            b.rvJunk.adapter = adapter
            if (adapter != null) {
                // A group row expands or collapses its items; an item's box and a group's box
                // change the selection.
                adapter.onScanUpdate = BranchingInvoker(2, this@JunkScanFragment, adapter)
                adapter.onGroupToggle = SelectionChangeLambda(1, this@JunkScanFragment, adapter)
                // A box toggle sets isChecked on every non-title entry of that type, redraws the
                // whole list and recomputes the footer total. checked is cast to Boolean, so it
                // must arrive as one.
                adapter.onSelectionChanged = { checked, type, _ ->
                    SizeBucket.entries.filter { it.type == type && !it.isTitle }.forEach { it.isChecked = checked as Boolean }
                    adapter.notifyDataSetChanged()
                    updateSelectionState()
                }
            }
            b.rvJunk.startAnimation(animation)
            // The scanners run in JunkLoadCoroutine and leave their result in resultRef, while
            // JunkScanStartCoroutine moves the progress bar (faster once the result is there).
            val resultRef = Ref.ObjectRef<Any?>()
            // The load runs as a child coroutine. scan.join makes sure it has finished before
            // StartScanAction and JunkScanLambda run, even if the progress coroutine threw and
            // only had its stack trace printed.
            val scan = launch { JunkLoadCoroutine(this@JunkScanFragment, resultRef).invoke(this) }
            try {
                JunkScanStartCoroutine(this@JunkScanFragment, resultRef).run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            scan.join()
            launch(block = StartScanAction(this@JunkScanFragment, null) as suspend CoroutineScope.() -> Unit)
            // JunkScanLambda gets the view model's current status list, or an empty list if none
            // has been posted.
            JunkScanLambda(this@JunkScanFragment, 0).invoke(viewModel.statusLiveData.value ?: emptyList<JunkInfo>())
        }
    }

    /** Shows the result list once the scan has filled it. */
    fun onScanFinished() {
        val b = binding ?: return
        AnalyticsLogger.logEvent2("JUNK_SCAN_SUC")
        AppEventsSettings.prefs.lastJunkScanTime = System.currentTimeMillis()
        b.loadingView.visibility = View.GONE
        b.resultView.visibility = View.VISIBLE
        // Only onScanFinished writes this flag. Since the layout manager shares the same
        // reference, the list can be scrolled from its next scroll check on.
        listScrollState.element = true
        updateSelectionState()
    }

    /** Starts the scan once storage access is held (after a granted request). */
    fun startPermissionScan() = startScan()

    /** Asks for all-files access and hands the answer to callback. */
    fun requestStoragePermission(callback: (Any?) -> Unit) = requestAllFilesAccess { callback(it) }

    /**
     * False by default, which keeps the result list from scrolling until onScanFinished sets it.
     */
    private val listScrollState = Ref.BooleanRef()

    companion object {
        // Acts only on a view that still has an animation attached: it cancels that animation,
        // detaches it and hides the view. A view with no animation keeps its visibility.
        fun hideAnimatedIcon(view: ImageView) {
            if (view.animation != null) {
                view.animation.cancel()
                view.animation = null
                view.visibility = View.GONE
            }
        }
    }
}
