/*
 * Runs the screenshot scan page. When the view is created, it zeroes the shared bytesTotalB, asks
 * for storage permission once the view is resumed, registers the toolbar back click and a system
 * back callback, and logs the page event. startScan is what actually begins scanning: it sets the
 * popup flags, stores the scan start time and launches scanFlow on the page's binding.
 * updateProgress lets the scan report its progress onto the scan view.
 */
package com.alterel.junk.cleaner.dradavo.junk.alsalor.image

import com.facebook.appevents.g_2
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.App
import com.facebook.appevents.ViewFinder
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import kotlinx.coroutines.launch
import scanbinding.ScreenCleanScanBinding
import app.ads.ClickDispatcher
import app.obtator.CreateSheetLambda
import app.obtator.requestStoragePermission
import app.obtator.scanFlow
import app.ui.handlers.BackPressCallback
import app.util.AnalyticsLogger

/**
 * Screenshot clean scan page. The toolbar back button and system back ask before leaving
 * (sizeFormatter, the "leave now?" dialog).
 */
class ObtaTorScanFragment : AllFilesAccessFragment() {
    var binding: ScreenCleanScanBinding? = null
    val viewModel: JunkScanViewModel by activityViewModels()
    val sizeFormatter = lazy(CreateSheetLambda)
    private val scanList = ArrayList<Any>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        @JvmStatic
        fun startScan(fragment: ObtaTorScanFragment) {
            AnalyticsLogger.logEvent2("SC_PERM_SCAN")
            // 开始扫描时标记
            ViewFinder.backgroundPopupPending = true

            ViewFinder.homePopupType = 6

            // 记录最后一次安全文件扫描时间
            val app = App.instance
            val settings = g_2.o()
            settings.lastSafetyFileScan = System.currentTimeMillis()
            // 启动扫描
            fragment.binding?.apply { fragment.lifecycleScope.launch { fragment.scanFlow(this@apply) } }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ScreenCleanScanBinding.inflate(inflater, container, false)

        val view = this.binding!!.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 重置 bytesTotalB 值
        viewModel.bytesTotalB = 0L

        // The permission request waits until the view reaches RESUMED and is suspended while the
        // view is below that state.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { requestStoragePermission() }

        binding?.apply {
            toolbar.backBtn.setOnClickListener(ClickDispatcher(this@ObtaTorScanFragment, 24))
        }

        // 返回键处理
        val callback = BackPressCallback(this, 26)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )

        AnalyticsLogger.logEvent2("SC_SCAN_PAGE")
    }

    /** Shows the scan progress (0..1000) on the scan view. */
    fun updateProgress(progress: Int) {
        // progress is in tenths of a percent: 537 sets the bar to 537 of 1000 and shows "53%",
        // because integer division drops the last digit. The method returns without effect while
        // binding is null.
        val scanView = binding?.scanView ?: return
        scanView.progressBar.max = 1000
        scanView.progressBar.progress = progress
        scanView.proTv.text = "${progress / 10}%"
    }
}
