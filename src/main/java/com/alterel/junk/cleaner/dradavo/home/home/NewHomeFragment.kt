package com.alterel.junk.cleaner.dradavo.home.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.viewpager.widget.ViewPager
import app.home2.HomeClickListener
import app.home2.homeJunkCheckJob
import app.home2.homePagerSetupJob
import app.home2.tabTitle
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.junk.scan.calculateJunkSize
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.BatteryLevelReader
import app.ui.binding.FragmentNewHomeBinding
import app.util.AppUtils
import app.util.isHourlyCheckDue
import app.util.isPermissionGranted
import app.util.isReminderDue
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.launch

/**
 * The home tab of MainFragment: the junk button, the feature rows and tiles, and the battery chart
 * pager. Clicks go through HomeClickListener; the chart pager is set up by homePagerSetupJob, and a
 * new charge report is checked by homeJunkCheckJob.
 */
class NewHomeFragment : AllFilesAccessFragment(), ViewPager.OnPageChangeListener {

    var binding: FragmentNewHomeBinding? = null

    val scanViewModel: JunkScanViewModel by activityViewModels()

    /** The main graph's controller; null while the fragment is not inside the nav host. */
    val navController: NavController?
        get() = NavigationHelper.findNavController(this)

    /** The premium state last applied to the premium and upgrade icons. */
    var iconToggle = false

    /** The notification-cleaner row shows its tip. */
    var pendingFlag = false

    /** Set when MainFragment stops, so the next resume checks for a new charge report. */
    var needsRefresh = false

    /** True until the user first leaves the home screen. */
    var firstMainVisit = true

    /** The notification-permission tile was clicked. */
    var notificationChecked = false

    /** True from the chart pager setup until the first page change after it. */
    var firstPageSelection = false

    /** The chart page shown. */
    var currentPage = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentNewHomeBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        iconToggle = AppEventsSettings.prefs.o()
        if (iconToggle) {
            b.premiumIcon.visibility = View.VISIBLE
            b.upgradeIcon.visibility = View.GONE
        } else {
            b.premiumIcon.visibility = View.INVISIBLE
            b.upgradeIcon.visibility = View.VISIBLE
            b.upgradeIcon.setOnClickListener(HomeClickListener(this, 5))
        }
        bindHomeItems(b)
        // The junk estimate (calculateJunkSize, started by refreshHomeState) shows while junk is pending.
        scanViewModel.resultsLiveData.observe(viewLifecycleOwner) { if (isHourlyCheckDue) onJunkSizeResult(it, false) }
        refreshHomeState()
        homePagerSetupJob(this)
        lifecycleScope.launch { homeJunkCheckJob(this@NewHomeFragment) }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            lifecycleScope.launch { homeJunkCheckJob(this@NewHomeFragment) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Wires each row and tile to its HomeClickListener action. */
    fun bindHomeItems(b: FragmentNewHomeBinding) {
        b.mainButton.setOnClickListener(HomeClickListener(this, if (isHourlyCheckDue) 15 else 6))
        b.junkCleanView.setOnItemClickListener(HomeClickListener(this, 14))
        b.batteryView.setOnItemClickListener(HomeClickListener(this, 1))
        b.secondaryView.setOnItemClickListener(HomeClickListener(this, 13))
        b.screenshotItem.setOnItemClickListener(HomeClickListener(this, 0))
        b.largeFilesItem.setOnItemClickListener(HomeClickListener(this, 2))
        b.notificationItem.setOnItemClickListener(HomeClickListener(this, 3))
        b.speedTestItem.setOnItemClickListener(HomeClickListener(this, 4))
        b.similarItem.setOnItemClickListener(HomeClickListener(this, 8))
        b.wallpaperItem.setOnItemClickListener(HomeClickListener(this, 10))
        b.clockItem.setOnItemClickListener(HomeClickListener(this, 11))
        b.deepCleanItem.setOnItemClickListener(HomeClickListener(this, 12))
        b.compressItem.setOnItemClickListener(HomeClickListener(this, 16))
        b.appUsageItem.setOnItemClickListener(HomeClickListener(this, 17))
        b.recentUsageItem.setOnItemClickListener(HomeClickListener(this, 18))
        b.networkItem.setOnItemClickListener(HomeClickListener(this, 19))
    }

    /** Re-reads the states that the rows show: pending junk, the notification tips, the battery tip. */
    fun refreshHomeState() {
        val b = binding ?: return
        val ctx = context ?: return
        if (isHourlyCheckDue) {
            b.junkCleanView.showTips(3, getString(R.string.home_junk_tip))
            lifecycleScope.launch { scanViewModel.calculateJunkSize(this) }
        } else {
            onJunkSizeResult(0L, false)
        }
        b.notificationItem.setRedTips(!isPermissionGranted(ctx))
        pendingFlag = AppEventsSettings.prefs.firstUseNotifyCollect
        if (pendingFlag) {
            b.secondaryView.showTips(3, getString(R.string.os))
        }
        // A low battery shows the level as a percentage with tip state 2 and logs an event.
        // Otherwise the tip is cleared.
        if (isReminderDue) {
            b.batteryView.showTips(2, "${BatteryLevelReader.read()}%")
            AnalyticsLogger.logEvent2("BAT_RED")
        } else {
            b.batteryView.showTips(1, "")
        }
    }

    /**
     * Shows a junk size on the junk row (state 3 right after a scan, else 2); 0 clears the tip and
     * turns the main button into the plain one.
     */
    fun onJunkSizeResult(size: Long, scanned: Boolean) {
        val b = binding ?: return
        if (size > 0L) {
            b.junkCleanView.showTips(if (scanned) 3 else 2, AppUtils.formatSize(size).toString())
            b.mainButton.setOnClickListener(HomeClickListener(this, 15))
        } else {
            b.junkCleanView.showTips(1, "")
            b.mainButton.setOnClickListener(HomeClickListener(this, 6))
        }
    }

    fun onMainButtonClick() {
        navigateToJunkClean()
    }

    fun navigateToJunkClean() {
        withStorageAccess { navController?.navigateSafely(2131363728) }
    }

    fun navigateToLargeFiles() {
        withStorageAccess { navController?.navigateSafely(2131363730) }
    }

    /** Deep clean, which reads the whole shared storage. */
    fun navigateToStorageAccess() {
        withStorageAccess { navController?.navigateSafely(2131363725) }
    }

    /** Runs [action] now with storage access, else after the user grants it. */
    private fun withStorageAccess(action: () -> Unit) {
        val granted = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                AppEventsSettings.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            action()
        } else {
            requestAllFilesAccess { ok -> if (ok) action() }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /** Moves the enabled dot and the title to the chart page shown. */
    override fun onPageSelected(position: Int) {
        firstPageSelection = false
        currentPage = position
        val b = binding ?: return
        for (i in 0 until b.indicatorContainer.childCount) {
            b.indicatorContainer.getChildAt(i).isEnabled = i == position
        }
        b.titleText.text = tabTitle(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    companion object {
        /** How many results the home has taken back (HomeResultHandler counts it for its prompts). */
        @JvmField
        var sHomeConfigValue = 0
    }
}
