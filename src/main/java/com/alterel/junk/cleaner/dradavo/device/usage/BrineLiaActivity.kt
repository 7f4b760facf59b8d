/*
 * Shows how often apps were launched or ran in the foreground or background, behind a usage-access
 * gate. onCreate builds a UsageViewBinding from the inflated layout and calls bindContent.
 * bindContent either shows the permission prompt or sets up two UsageAdapters over displayList and
 * systemDisplayList, and in both cases launches an events loader and a stats loader on
 * Dispatchers.IO for the last hour. refreshDisplayList rebuilds displayList from usageItems
 * according to selectedMode. onResume rechecks the permission when the user returns, and after
 * openAppDetails it checks whether pendingPackage stopped and updates its entries in all four
 * lists.
 */
package com.alterel.junk.cleaner.dradavo.device.usage

import com.facebook.appevents.i_2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.ViewFinder
import kotlinx.coroutines.launch
import ads.DelayedRefresh
import app.ui.binding.UsageViewBinding
import app.dialogs.formatToday
import app.dialogs.formatYesterday
import helper.DialogHelper
import brinelia.ActionClickListener
import brinelia.AppUsageItem
import brinelia.BrineLiaCallback
import brinelia.TabClickListener
import brinelia.UsageAdapter
import brinelia.UsageEventsLoader
import brinelia.UsageStatsLoader
import app.junk.scan.BaseActivity
import app.junk.scan.UsageStateData
import app.util.AnalyticsLogger
import app.util.ProcessUtils
import app.util.getLocalizedFormattedString
import app.util.hasUsageAccess

class BrineLiaActivity : BaseActivity() {

    // ── Constants ────────────────────────────────────────────────────────────

    companion object {
        /**
         * Range indices accepted by computeTimeThreshold and computeRangeEnd. Only RANGE_LAST_HOUR
         * is public, and bindContent always loads with it.
         */
        const val RANGE_LAST_HOUR = 0
        private const val RANGE_TODAY = 1
        private const val RANGE_YESTERDAY = 2
        private const val RANGE_LAST_WEEK = 3
        /**
         * Selects which per-app count refreshDisplayList lists: MODE_DAY shows launches and
         * MODE_WEEK shows background runs. Any other value, MODE_MONTH included, shows foreground
         * runs.
         */
        const val MODE_DAY = 2
        const val MODE_WEEK = 3
        const val MODE_MONTH = 4
        const val DEFAULT_MODE = MODE_DAY
    }

    // ── State ────────────────────────────────────────────────────────────────

    // ViewBinding
    var binding: UsageViewBinding? = null

    // Permission tracking
    var awaitingPermission = false
    /**
     * Set together by openAppDetails and cleared at the end of every onResume, so the stop check
     * runs once, on the first resume after the settings page.
     */
    var returningFromSettings = false
    var pendingPackage = ""

    // Adapters & filters
    var appAdapter: UsageAdapter? = null
    var systemAdapter: UsageAdapter? = null
    var selectedFilter = 0
    var lastCheckedIndex = 0
    /**
     * Read only by refreshDisplayList. It starts at MODE_DAY, so the first list shows launch
     * counts.
     */
    var selectedMode = MODE_DAY

    // 0 shows the period text in headerA, otherwise in headerB
    var activeTab = 0

    /**
     * Source rows for refreshDisplayList; each row's canStop becomes isSystemApp on the rebuilt
     * AppUsageItem.
     */
    val usageItems = ArrayList<UsageStateData>()
    /**
     * Not read for display in this class; onResume only clears canStop on the stopped package's
     * entry.
     */
    val otherItems = ArrayList<UsageStateData>()
    /**
     * These lists are handed to the adapters by reference. They are therefore mutated in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    val displayList = ArrayList<AppUsageItem>()
    val systemDisplayList = ArrayList<AppUsageItem>()

    // ── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_recent_usage, null, false)

        // Declared to return Nothing so each elvis below type-checks as the non-null view. The
        // exception names the first missing view in lookup order.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val flActionA = i_2.g(R.id.fl_action_a, view) as FrameLayout? ?: missingView(R.id.fl_action_a)
        val flActionB = i_2.g(R.id.fl_action_b, view) as FrameLayout? ?: missingView(R.id.fl_action_b)
        val flTabApps = i_2.g(R.id.fl_tab_apps, view) as FrameLayout? ?: missingView(R.id.fl_tab_apps)
        val flTabSystem = i_2.g(R.id.fl_tab_system, view) as FrameLayout? ?: missingView(R.id.fl_tab_system)
        val llContent = i_2.g(R.id.ll_content, view) as LinearLayout? ?: missingView(R.id.ll_content)
        val llListApps = i_2.g(R.id.ll_list_apps, view) as LinearLayout? ?: missingView(R.id.ll_list_apps)
        val llEmptyApps = i_2.g(R.id.ll_empty_apps, view) as LinearLayout? ?: missingView(R.id.ll_empty_apps)
        val llListSystem = i_2.g(R.id.ll_list_system, view) as LinearLayout? ?: missingView(R.id.ll_list_system)
        val llEmptySystem = i_2.g(R.id.ll_empty_system, view) as LinearLayout? ?: missingView(R.id.ll_empty_system)
        val hsvTabs = i_2.g(R.id.hsv_tabs, view) as HorizontalScrollView? ?: missingView(R.id.hsv_tabs)
        val llPermission = i_2.g(R.id.ll_permission, view) as LinearLayout? ?: missingView(R.id.ll_permission)
        // The unchecked cast requires the layout root to be a LinearLayout; both UsageViewBinding
        // and setContentView use it.
        val root = view as LinearLayout
        val rvApps = i_2.g(R.id.rv_apps, view) as RecyclerView? ?: missingView(R.id.rv_apps)
        val rvSystem = i_2.g(R.id.rv_system, view) as RecyclerView? ?: missingView(R.id.rv_system)
        val toolbar = i_2.g(R.id.toolbar, view) as AppToolbar? ?: missingView(R.id.toolbar)
        val tvLaunchCount = i_2.g(R.id.tv_launch_count, view) as TextView? ?: missingView(R.id.tv_launch_count)
        val tvBackgroundCount = i_2.g(R.id.tv_background_count, view) as TextView? ?: missingView(R.id.tv_background_count)
        val tvGrant = i_2.g(R.id.tv_grant, view) as TextView? ?: missingView(R.id.tv_grant)
        val tvForegroundCount = i_2.g(R.id.tv_foreground_count, view) as TextView? ?: missingView(R.id.tv_foreground_count)
        val tvTitleApps = i_2.g(R.id.tv_title_apps, view) as TextView? ?: missingView(R.id.tv_title_apps)
        val tvPeriodApps = i_2.g(R.id.tv_period_apps, view) as TextView? ?: missingView(R.id.tv_period_apps)
        val tvPeriodSystem = i_2.g(R.id.tv_period_system, view) as TextView? ?: missingView(R.id.tv_period_system)
        val tvTitleSystem = i_2.g(R.id.tv_title_system, view) as TextView? ?: missingView(R.id.tv_title_system)
        val tvPermissionDesc = i_2.g(R.id.tv_permission_desc, view) as TextView? ?: missingView(R.id.tv_permission_desc)
        val lineApps = i_2.g<View>(R.id.view_line_apps, view) ?: missingView(R.id.view_line_apps)
        val lineSystem = i_2.g<View>(R.id.view_line_system, view) ?: missingView(R.id.view_line_system)

        val b = UsageViewBinding(
            root, flActionA, flActionB, flTabApps,
            flTabSystem, llContent, llListApps, llEmptyApps,
            llListSystem, llEmptySystem, hsvTabs, llPermission, rvApps,
            rvSystem, toolbar, tvLaunchCount, tvBackgroundCount, tvGrant,
            tvForegroundCount, tvTitleApps, tvPeriodApps, tvPeriodSystem, tvTitleSystem,
            tvPermissionDesc, lineApps, lineSystem
        )
        binding = b

        setContentView(root)

        b.toolbar.backBtn.setOnClickListener(ActionClickListener(this@BrineLiaActivity, 0))
        b.toolbar.setColorResId(R.color.white)
        // Both headers start with the last-hour text, matching the RANGE_LAST_HOUR window that
        // bindContent loads first.
        b.headerA.text = getString(R.string.permission_description_last_hour)
        b.headerB.text = getString(R.string.permission_description_last_hour)

        bindContent(b)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // The event logged on exit depends on whether usage access is granted at that moment, not
        // when the page opened.
        if (!hasUsageAccess(this@BrineLiaActivity)) {
            AnalyticsLogger.logEvent2("REC_APP_PERM_RT")
        } else {
            AnalyticsLogger.logEvent2("REC_APP_PAGE_RT")
        }
    }

    @Override
    override fun onResume() {
        super.onResume()

        // On success the flag is cleared and bindContent runs again on the same binding, swapping
        // the prompt for content and starting new loaders. On failure the flag stays set, so the
        // next resume checks again.
        if (awaitingPermission) {
            if (hasUsageAccess(this@BrineLiaActivity)) {
                awaitingPermission = false
                binding?.let { bindContent(it) }
                AnalyticsLogger.logEvent2("REC_APP_PERM_SUC")
            } else {
                AnalyticsLogger.logEvent2("REC_APP_PERM_FAIL")
            }
        }

        // Example: the user taps stop on a package, then returns from settings. If ProcessUtils no
        // longer reports the package running, the first entry for it in each of the four lists has
        // its flag cleared; otherwise only a failure event is logged.
        if (returningFromSettings && pendingPackage.isNotEmpty()) {
            // The stop succeeded when the package is no longer running
            if (!ProcessUtils.isPackageRunning(pendingPackage)) {
                // isSystemApp mirrors canStop, because refreshDisplayList fills it from canStop.
                // That is why the display rows are updated directly and redrawn.
                displayList.firstOrNull { it.pkgName == pendingPackage }?.isSystemApp = false
                appAdapter?.notifyDataSetChanged()

                systemDisplayList.firstOrNull { it.pkgName == pendingPackage }?.isSystemApp = false
                systemAdapter?.notifyDataSetChanged()

                // Clearing canStop in the source rows keeps the next refreshDisplayList rebuild
                // from restoring the old value.
                usageItems.firstOrNull { it.packageName == pendingPackage }?.canStop = false
                otherItems.firstOrNull { it.packageName == pendingPackage }?.canStop = false

                AnalyticsLogger.logEvent2("REC_APP_STOP_SUC")
            } else {
                AnalyticsLogger.logEvent2("REC_APP_STOP_FAIL")
            }
        }

        // Reset unconditionally, even when no stop was pending, so a later ordinary resume skips
        // the check.
        returningFromSettings = false
        pendingPackage = ""
    }

    // ── Stopping an app ──────────────────────────────────────────────────────

    // Opens the system app details page so the user can stop the app
    fun openAppDetails(item: AppUsageItem) {
        // These flags and pendingPackage must be set before startActivity, because onResume reads
        // them when the user comes back.
        returningFromSettings = true
        pendingPackage = item.pkgName
        ViewFinder.skipNextBackground = true
        ViewFinder.backgroundPopupPending = false
        // Standard application-details settings action, with a package: URI naming the app.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.parse("package:" + item.pkgName)
        startActivity(intent)
        // DelayedRefresh with selector 12 runs on the main looper 600 ms after the settings page
        // is started.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRefresh(this, 12), 600L)
        AnalyticsLogger.logEvent2("REC_APP_STOP_CLK")
    }

    // ── Content binding ───────────────────────────────────────────────────────

    fun bindContent(b: UsageViewBinding) {
        // Runs from onCreate and again from onResume once access is granted. Each run makes new
        // adapters, sets the listeners again and launches another pair of loaders, even when
        // access is missing.
        val granted = hasUsageAccess(this@BrineLiaActivity)

        if (granted) {
            b.permissionContainer.visibility = View.GONE
            b.contentContainer.visibility    = View.VISIBLE
            appAdapter = UsageAdapter(this, displayList)
            b.recyclerApps.apply {
                layoutManager = LinearLayoutManager(this@BrineLiaActivity, RecyclerView.VERTICAL, false)
                appAdapter?.let {
                    adapter = it
                    it.itemListener = BrineLiaCallback(this@BrineLiaActivity, 0)
                }
            }

            systemAdapter = UsageAdapter(this, systemDisplayList)
            b.recyclerSystem.apply {
                layoutManager = LinearLayoutManager(this@BrineLiaActivity, RecyclerView.VERTICAL, false)
                systemAdapter?.let {
                    adapter = it
                    it.itemListener = BrineLiaCallback(this@BrineLiaActivity, 1)
                }
            }


            AnalyticsLogger.logEvent2("REC_APP_PAGE")
            // The apps and system tab listeners use selectors 0 and 1 and are set only when access
            // is granted. The mode tab listeners below are set in both cases.
            b.tabApps.setOnClickListener(TabClickListener(this@BrineLiaActivity, b, 0))
            b.tabSystem.setOnClickListener(TabClickListener(this@BrineLiaActivity, b, 1))
        } else {
            // Without access only the prompt shows. The grant button gets ActionClickListener
            // selector 1, while the back button in onCreate uses 0.
            AnalyticsLogger.logEvent2("REC_APP_PERM_PAGE")
            b.permissionContainer.visibility = View.VISIBLE
            b.permissionText.text = Html.fromHtml(getString(R.string.permission_scanning))
            b.grantButton.setOnClickListener(ActionClickListener(this@BrineLiaActivity, 1))
            b.contentContainer.visibility    = View.GONE
        }

        // Load usage data of the last hour in the background
        val timeThreshold = computeTimeThreshold(RANGE_LAST_HOUR)
        // computeTimeThreshold above also rewrites the active header to the last-hour text. now is
        // read after it, so the window is at least one hour long.
        val now   = System.currentTimeMillis()
        // Both loaders get the same window and run concurrently on Dispatchers.IO in
        // lifecycleScope, so they are cancelled when the activity is destroyed.
        val appLoader  = UsageEventsLoader(timeThreshold, now, 4, this@BrineLiaActivity)
        val statsLoader = UsageStatsLoader(timeThreshold, now, 4, this@BrineLiaActivity)
        lifecycleScope.launch(Dispatchers.IO, block = appLoader)
        lifecycleScope.launch(Dispatchers.IO, block = statsLoader)

        b.actionButtonA.setOnClickListener(ActionClickListener(this@BrineLiaActivity, 2))
        b.actionButtonB.setOnClickListener(ActionClickListener(this@BrineLiaActivity, 3))

        // The three mode tabs use TabClickListener selectors 2, 3 and 4, the same numbers as
        // MODE_DAY, MODE_WEEK and MODE_MONTH.
        b.dayTab.setOnClickListener(TabClickListener(this@BrineLiaActivity, b, 2))
        b.weekTab.setOnClickListener(TabClickListener(this@BrineLiaActivity, b, 3))
        b.monthTab.setOnClickListener(TabClickListener(this@BrineLiaActivity, b, 4))
    }

    // ── Time ranges ──────────────────────────────────────────────────────────

    fun computeRangeEnd(choiceIndex: Int): Long {
        // Paired with computeTimeThreshold: only yesterday ends at the start of today. Every other
        // index, unknown ones included, ends now.
        return when (choiceIndex) {
            RANGE_YESTERDAY -> DialogHelper.startOfTodayMillis()
            else -> System.currentTimeMillis()
        }
    }

    /**
     * Returns a window start. As a side effect it writes that range's description into headerA
     * when activeTab is 0, or headerB otherwise; with no binding yet only the time is computed.
     */
    fun computeTimeThreshold(choiceIndex: Int): Long {
        val b = binding
        return when (choiceIndex) {
            RANGE_LAST_HOUR -> {
                b?.let {
                    (if (activeTab == 0) it.headerA else it.headerB).text = getString(R.string.permission_description_last_hour)
                }
                System.currentTimeMillis() - android.text.format.DateUtils.HOUR_IN_MILLIS
            }
            RANGE_TODAY -> {
                b?.let {
                    (if (activeTab == 0) it.headerA else it.headerB).text = getString(R.string.usage_since_today, formatToday())
                }
                DialogHelper.startOfTodayMillis()
            }
            RANGE_YESTERDAY -> {
                b?.let {
                    (if (activeTab == 0) it.headerA else it.headerB).text = getString(R.string.usage_since_yesterday, formatYesterday())
                }
                // Example: if today starts at midnight M, yesterday spans from M minus 24 hours up
                // to M, the end computeRangeEnd gives.
                DialogHelper.startOfTodayMillis() - android.text.format.DateUtils.DAY_IN_MILLIS
            }
            RANGE_LAST_WEEK -> {
                b?.let {
                    (if (activeTab == 0) it.headerA else it.headerB).text = getString(R.string.permission_description_this_week)
                }
                // A rolling seven days back from now, not a calendar week.
                System.currentTimeMillis() - android.text.format.DateUtils.WEEK_IN_MILLIS
            }
            else -> {
                // Unknown indices return now, giving an empty window, and leave the header text
                // unchanged.
                System.currentTimeMillis()
            }
        }
    }

    // ── Combine mode-filtered data and post to adapter ───────────────────────

    fun refreshDisplayList() {
        // Returns early before onCreate sets binding, leaving displayList untouched.
        val b = binding ?: return
        val mode      = selectedMode
        val data      = usageItems

        // Tab counts: always show totals across all apps regardless of mode selection
        val openTotal  = data.sumOf { it.launchCount }
        // Example: usageItems with launch counts 2 and 5 put 7 on dayTab, even in MODE_WEEK. The
        // background total goes on weekTab and the foreground total on monthTab, matching the
        // counts those modes list.
        b.dayTab.text  = getLocalizedFormattedString(this, R.string.count_launch_format, openTotal.toString())
        b.monthTab.text = getLocalizedFormattedString(this, R.string.foreground_count_format, data.sumOf { it.foregroundCount }.toString())
        b.weekTab.text = getLocalizedFormattedString(this, R.string.empty_view_background_text, data.sumOf { it.backgroundCount }.toString())

        // Populate displayList based on selected mode (only items with a non-zero count)
        displayList.clear()
        // Each mode copies its chosen count into count, so the adapter reads a single field. kind
        // and totalTime are always 0 here. Items whose chosen count is 0 are
        // skipped. For example, launchCount 0 with backgroundCount 3 appears only in MODE_WEEK.
        when (mode) {
            MODE_DAY -> {
                data.forEach { s ->
                    if (s.launchCount > 0) displayList.add(
                        AppUsageItem(
                        appName = s.appName, pkgName = s.packageName.orEmpty(),
                        count = s.launchCount, kind = 0,
                        totalTime = 0L, isSystemApp = s.canStop
                    )
                    )
                }
                appAdapter?.notifyDataSetChanged()
            }
            MODE_WEEK -> {
                data.forEach { s ->
                    if (s.backgroundCount > 0) displayList.add(
                        AppUsageItem(
                        appName = s.appName, pkgName = s.packageName.orEmpty(),
                        count = s.backgroundCount, kind = 0,
                        totalTime = 0L, isSystemApp = s.canStop
                    )
                    )
                }
                appAdapter?.notifyDataSetChanged()
            }
            else -> { // MODE_MONTH
                data.forEach { s ->
                    if (s.foregroundCount > 0) displayList.add(
                        AppUsageItem(
                        appName = s.appName, pkgName = s.packageName.orEmpty(),
                        count = s.foregroundCount, kind = 0,
                        totalTime = 0L, isSystemApp = s.canStop
                    )
                    )
                }
                appAdapter?.notifyDataSetChanged()
            }
        }

        // Only the apps list's empty state is refreshed here; systemDisplayList uses
        // refreshSecondaryEmptyState.
        refreshEmptyState(b)
    }

    /**
     * Shows exactly one of the empty view and the apps RecyclerView, depending on whether
     * displayList is empty.
     */
    fun refreshEmptyState(b: UsageViewBinding) {
        if (displayList.isEmpty()) {
            b.emptyViewA.visibility = View.VISIBLE
            b.recyclerApps.visibility  = View.GONE
        } else {
            b.emptyViewA.visibility = View.GONE
            b.recyclerApps.visibility  = View.VISIBLE
        }
    }

    /**
     * Same toggle for the system list. Unlike refreshEmptyState, it reads binding itself and does
     * nothing before binding is set.
     */
    fun refreshSecondaryEmptyState() {
        val b = binding ?: return
        if (systemDisplayList.isEmpty()) {
            b.emptyViewB.visibility = View.VISIBLE
            b.recyclerSystem.visibility  = View.GONE
        } else {
            b.emptyViewB.visibility = View.GONE
            b.recyclerSystem.visibility  = View.VISIBLE
        }
    }
}
