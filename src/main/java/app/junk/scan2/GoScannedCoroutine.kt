package app.junk.scan2

import com.facebook.appevents.g_2
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import com.facebook.appevents.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.AppUtils
import util.navigateTo

/**
 * Starts the scan animation on IO. It then runs scanJunkInfo and startScanJunkInfo side by side
 * and joins both, so the result map is read only after both finish. Next it preloads ads, records
 * the scan time, calls onScanFinished on Main, waits one second and clears isAni. A null or empty
 * map logs a none event and navigates away. Otherwise the result list is shown: the layout manager
 * refuses vertical scrolling until a main-looper post one second later enables it and starts the
 * icon animations. The first-scan timing events run last, and each clears its flag so it fires
 * only once.
 */
fun JunkScanFragment.goScanned(animation: Animation) = lifecycleScope.launch {
        lifecycleScope.launch(Dispatchers.IO) { animationDelay(animation) }
        var juncMap:Map<String, Any>? = null
        //异步执行
        val junkCallMgr = lifecycleScope.launch {
            juncMap = getJunkMgr().scanJunkInfo(cleanType = 0,isRubbishcleaner = true)
        }
        //垃圾扫描
        val junkScanJob = launch(Dispatchers.IO) {
            getJunkMgr().startScanJunkInfo(isRubbishcleaner = true) { }
        }
        //等待垃圾扫描完成
        junkCallMgr.join()
        junkScanJob.join()
        adPreloader.preload()
        g_2.o().lastJunkScanTime = System.currentTimeMillis()
        adPreloader.preload()
        withContext(Dispatchers.Main) { onScanFinished() }
        delay(1000L)
        isAni =false
        AnalyticsLogger.logEvent2("JUNK_SCAN_SUC")
        val isFirstTime = g_2.o().isFirstJunkScan
        if(juncMap.isNullOrEmpty()){
            if (isFirstTime){ AnalyticsLogger.logEvent2("FIR_JUNK_NONE") }else{ AnalyticsLogger.logEvent2("JUNK_NONE") }
            NavigationHelper.findNavController(this@goScanned)?.navigateTo(2131363710)
        }else{
            binding?.apply {
                //设置扫描完成
                topBar.setColorResId(R.color.T_main_6)
                topBar.setBackgroundResource(R.color.T_main_1)
                topBar.tvSkipBtn.visibility = View.VISIBLE
                topBar.tvSkipBtn.setOnClickListener { navigateNext() }
                //动画结束前禁止滑动
                var scrollEnabled = false
                val junkMgr = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
                }
                //界面
                rvDatas.layoutManager = junkMgr
                rvDatas.adapter = mAdapter
                mAdapter?.onSelectionChanged = { updateSelectionState() }
                //组切换
                mAdapter?.onGroupToggle = { os -> toggleGroupExpansion(os) }
                //item切换
                mAdapter?.onScanUpdate = { os -> toggleItemSelection(os) }
                //清除
                mAdapter?.onCleanRequested = { os -> removeSelectedItems(os) }
                getJunkMgr().clearIdentified.observe(viewLifecycleOwner) { updateSelectionState() }
                //界面更新
                scanDone.visibility = View.GONE
                topBar.setTitle(getString(R.string.t_81))
                clJunkComplete.visibility = View.VISIBLE
                val feat = AppUtils.formatSize(getJunkMgr().allJunkSize)
                includeComplete.tvCompleteSize.text = feat.size.toString()
                includeComplete.tvUnit.text = feat.unit
                Handler(Looper.getMainLooper()).postDelayed({
                    scrollEnabled = true
                    startIconAnimations(this)
                }, 1000L)
                tvClean.setOnClickListener { startPermissionScan() }
                //日志
                if (ViewFinder.isGuideVariant){ AnalyticsLogger.logEvent2("GUIDE_MID_PAGE")
                }else{ AnalyticsLogger.logEvent2("JUNK_MID_PAGE")}
            }
        }
        if (startTime > 0 && isFirstTime) {
            AnalyticsLogger.logEvent2("FIR_JUNK_SCAN_TIME", "value" to JunkData.durationLabel(System.currentTimeMillis() - startTime))
            g_2.o().isFirstJunkScan = false
        }
        if (startTime > 0 && g_2.o().isFirstJunkScanComplete) {
            AnalyticsLogger.logEvent2("JUNK_SCAN_COM_TIME", "value" to JunkData.durationLabel(System.currentTimeMillis() - startTime))
            AnalyticsLogger.logEvent2("JUNK_SCAN_COM_SIZE", "value" to JunkData.sizeLabel(getJunkMgr().allJunkSize))
            g_2.o().isFirstJunkScanComplete = false
        }
}
