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
import obtator.startScanFlow
import app.util.AnalyticsLogger

/**
 * Scan page. Both the toolbar back button and system back finish the whole activity instead of
 * popping back.
 */
class ObtaTorScanFragment : AllFilesAccessFragment() {
    private var binding: ScreenCleanScanBinding? = null
    private val viewModel: JunkScanViewModel by activityViewModels()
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
            fragment.binding?.apply { fragment.lifecycleScope.launch { startScanFlow(fragment) } }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ScreenCleanScanBinding.inflate(inflater, container, false)

        val view = this.binding!!.getRoot()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 重置 bytesTotalB 值
        viewModel.bytesTotalB = 0L

        lifecycleScope.h { checkPermissionAndPrompt() }

        binding?.apply {
            toolbar.getBackBtn().setOnClickListener { requireActivity().finish() }
        }

        // 返回键处理
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )

        AnalyticsLogger.logEvent2("SC_SCAN_PAGE")
    }
}
