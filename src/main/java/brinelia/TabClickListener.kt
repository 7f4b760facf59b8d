/*
 * Handles clicks on two groups of controls on the usage screen, chosen by the tab value. Values 0
 * and 1 switch between the launches and screen-time panels: they slide both layouts with a pair of
 * animations, recolor the tab labels and indicators, store activeTab on the activity and ask it to
 * refresh. 2, 3 and any other value select the day, week or month period. Each period stores
 * selectedMode, restyles the three period buttons, rebuilds the activity's shared displayList from
 * usageItems using a different counter, then refreshes the empty state and notifies the adapter.
 * Every branch returns at once if its tab or mode is already selected.
 */
package brinelia

import app.junk.scan.UsageStateData
import app.ui.binding.UsageViewBinding
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.device.usage.BrineLiaActivity

import android.view.View
import android.view.animation.AnimationUtils

class TabClickListener(
    val activity: BrineLiaActivity,
    val binding: UsageViewBinding,
    val tab: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val binding = this.binding
        val activity = this.activity

        // Values 0 and 1 switch the visible panel; 2, 3 and every other value switch the period,
        // with the else branch handling month.
        when (tab) {
            0 -> {
                val defaultMode = BrineLiaActivity.DEFAULT_MODE
                
                // Re-clicking the current tab does nothing, so the animations never replay on a
                // panel that is already showing.
                if (activity.activeTab == 0) {
                    return
                }

                // activeTab is updated before the animations start, so a quick second click on the
                // same tab already hits the guard above.
                activity.activeTab = 0
                val launchesLayout = binding.llLaunches
                val screenTimeLayout = binding.llScreenTime
                val slideOutAnim = AnimationUtils.loadAnimation(activity, R.anim.usage_slide_in_left)
                val slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.usage_slide_out_right)
                // Each layout gets its own AnimationEndListener keyed by a distinct code, 0 and 1
                // here and 2 and 3 in the screen-time branch, so the four layout and direction
                // pairs never share a code.
                val launchesListener = AnimationEndListener(launchesLayout, 0)
                slideOutAnim.setAnimationListener(launchesListener)
                val screenTimeListener = AnimationEndListener(screenTimeLayout, 1)
                slideInAnim.setAnimationListener(screenTimeListener)
                // Each animation is attached to its view and then both are started, so the two
                // slides run at the same time.
                launchesLayout.setAnimation(slideOutAnim)
                screenTimeLayout.setAnimation(slideInAnim)
                slideOutAnim.start()
                slideInAnim.start()

                // Here the launches tab takes the first color and shows its indicator, while the
                // screen-time tab takes the second and hides its indicator; the screen-time branch
                // swaps the two.
                val colorActiveId = 2131100699
                val textColorActive = activity.getColor(colorActiveId)
                binding.tvLaunchesTab.setTextColor(textColorActive)
                binding.launchesIndicator.visibility = View.VISIBLE

                val colorInactiveId = 2131100700
                val textColorInactive = activity.getColor(colorInactiveId)
                binding.tvScreenTimeTab.setTextColor(textColorInactive)
                binding.screenTimeIndicator.visibility = View.GONE

                AnalyticsLogger.logEvent2("REC_APP_PAGE")
                activity.refreshDisplayList()
            }
            1 -> {
                val defaultMode = BrineLiaActivity.DEFAULT_MODE
                
                if (activity.activeTab == 1) {
                    return
                }

                activity.activeTab = 1
                val screenTimeLayout = binding.llScreenTime
                val launchesLayout = binding.llLaunches
                val slideOutAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right)
                val slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left)
                val screenTimeListener = AnimationEndListener(screenTimeLayout, 2)
                slideOutAnim.setAnimationListener(screenTimeListener)
                val launchesListener = AnimationEndListener(launchesLayout, 3)
                slideInAnim.setAnimationListener(launchesListener)
                screenTimeLayout.setAnimation(slideOutAnim)
                launchesLayout.setAnimation(slideInAnim)
                slideOutAnim.start()
                slideInAnim.start()

                val colorInactiveId = 2131100700
                val textColorInactive = activity.getColor(colorInactiveId)
                binding.tvLaunchesTab.setTextColor(textColorInactive)
                binding.launchesIndicator.visibility = View.GONE

                val colorActiveId = 2131100699
                val textColorActive = activity.getColor(colorActiveId)
                binding.tvScreenTimeTab.setTextColor(textColorActive)
                binding.screenTimeIndicator.visibility = View.VISIBLE

                // The screen-time panel refreshes through refreshSecondaryEmptyState rather than
                // refreshDisplayList, and does so before logging its analytics event.
                activity.refreshSecondaryEmptyState()
                AnalyticsLogger.logEvent2("REC_APP_SCRREN_TAB")
            }
            2 -> {
                val defaultMode = BrineLiaActivity.DEFAULT_MODE
                
                val activity2 = this.activity
                // The guard compares selectedMode with the activity's mode constant, so clicking
                // the active period leaves the list and the scroll position untouched.
                if (activity2.selectedMode == BrineLiaActivity.MODE_DAY) {
                    return
                }

                val activity3 = this.activity
                activity3.selectedMode = BrineLiaActivity.MODE_DAY
                // Day scrolls the period strip back to its start, week scrolls it to its far end,
                // and month leaves it where it is.
                binding.hsvPeriods.scrollTo(0, 0)

                val dayBtn = binding.tvDay
                dayBtn.setBackgroundResource(2131233462) // Active BG
                val dayColorId = 2131100693
                val dayTextColor = this.activity.getColor(dayColorId)
                dayBtn.setTextColor(dayTextColor)

                val weekBtn = binding.tvWeek
                val inactiveBgId = 2131233463
                weekBtn.setBackgroundResource(inactiveBgId)
                val weekColorId = 2131100694
                val weekTextColor = this.activity.getColor(weekColorId)
                weekBtn.setTextColor(weekTextColor)

                val monthBtn = binding.tvMonth
                monthBtn.setBackgroundResource(inactiveBgId)
                val monthColorId = 2131100694
                val monthTextColor = this.activity.getColor(monthColorId)
                monthBtn.setTextColor(monthTextColor)

                // displayList is cleared and refilled in place rather than replaced, so anything
                // holding a reference to it sees the new rows once notified.
                val appUsageItems = this.activity.displayList

                appUsageItems.clear()

                // usageItems must be an ArrayList of UsageStateData at runtime, or this cast
                // throws ClassCastException.
                val usageStates = this.activity.usageItems as ArrayList<UsageStateData>
                val iterator = usageStates.iterator()
                while (iterator.hasNext()) {
                    val stateData = iterator.next()
                    
                    val isTapDenied = stateData.launchCount
                    // Only apps with a positive launchCount are kept. With counts 5, 0 and 2, the
                    // day list gets two rows, in the order usageItems holds them.
                    if (isTapDenied > 0) {
                        val canStop = stateData.canStop
                        val name = stateData.appName
                        // A null packageName becomes an empty string, so every row still gets a
                        // non-null package.
                        val pkg = stateData.packageName.orEmpty()
                        val newAppData = AppUsageItem(name, pkg, isTapDenied, 0, 0L, canStop)
                        appUsageItems.add(newAppData)
                    }
                }

                // The empty state is refreshed before the adapter is notified. If appAdapter is
                // still null, the list is rebuilt but nothing is redrawn.
                this.activity.refreshEmptyState(binding)
                val appAdapter = this.activity.appAdapter
                appAdapter?.notifyDataSetChanged()
            }
            3 -> {
                val defaultMode = BrineLiaActivity.DEFAULT_MODE
                
                val activity2 = this.activity
                if (activity2.selectedMode == BrineLiaActivity.MODE_WEEK) {
                    return
                }

                val periodScroll = binding.hsvPeriods
                // The target is the content width minus the visible width, which is the largest x
                // offset. Content 900 px wide in a 600 px view gives 300, which shows the strip's
                // right end.
                val scrollX = periodScroll.getChildAt(0).width - periodScroll.width
                periodScroll.scrollTo(scrollX, 0)

                val activity3 = this.activity
                activity3.selectedMode = BrineLiaActivity.MODE_WEEK

                val dayBtn = binding.tvDay
                val inactiveBgId = 2131233463
                dayBtn.setBackgroundResource(inactiveBgId)
                val dayColorId = 2131100694
                val dayTextColor = this.activity.getColor(dayColorId)
                dayBtn.setTextColor(dayTextColor)

                val weekBtn = binding.tvWeek
                val weekBgId = 2131233462
                weekBtn.setBackgroundResource(weekBgId)
                val weekColorId = 2131100693
                val weekTextColor = this.activity.getColor(weekColorId)
                weekBtn.setTextColor(weekTextColor)

                val monthBtn = binding.tvMonth
                monthBtn.setBackgroundResource(inactiveBgId)
                val monthColorId = 2131100694
                val monthTextColor = this.activity.getColor(monthColorId)
                monthBtn.setTextColor(monthTextColor)

                val appUsageItems = this.activity.displayList

                appUsageItems.clear()

                val usageStates = this.activity.usageItems as ArrayList<UsageStateData>
                val iterator = usageStates.iterator()
                while (iterator.hasNext()) {
                    val stateData = iterator.next()
                    
                    // The week period filters and counts by backgroundCount instead of
                    // launchCount, keeping only apps where it is above 0.
                    val isTapDenied = stateData.backgroundCount
                    if (isTapDenied > 0) {
                        val canStop = stateData.canStop
                        val name = stateData.appName
                        val pkg = stateData.packageName.orEmpty()
                        val newAppData = AppUsageItem(name, pkg, isTapDenied, 0, 0L, canStop)
                        appUsageItems.add(newAppData)
                    }
                }

                this.activity.refreshEmptyState(binding)
                val appAdapter = this.activity.appAdapter
                appAdapter?.notifyDataSetChanged()
            }
            else -> {
                val defaultMode = BrineLiaActivity.DEFAULT_MODE
                
                val activity2 = this.activity
                if (activity2.selectedMode == BrineLiaActivity.MODE_MONTH) {
                    return
                }

                val activity3 = this.activity
                activity3.selectedMode = BrineLiaActivity.MODE_MONTH

                val dayBtn = binding.tvDay
                val inactiveBgId = 2131233463
                dayBtn.setBackgroundResource(inactiveBgId)
                val dayInactiveColorId = 2131100694
                val dayTextColor = this.activity.getColor(dayInactiveColorId)
                dayBtn.setTextColor(dayTextColor)

                val weekBtn = binding.tvWeek
                weekBtn.setBackgroundResource(inactiveBgId)
                val weekInactiveColorId = 2131100694
                val weekTextColor = this.activity.getColor(weekInactiveColorId)
                weekBtn.setTextColor(weekTextColor)

                val monthBtn = binding.tvMonth
                val monthBgId = 2131233462
                monthBtn.setBackgroundResource(monthBgId)
                val monthActiveColorId = 2131100693
                val monthActiveTextColor = this.activity.getColor(monthActiveColorId)
                monthBtn.setTextColor(monthActiveTextColor)

                val appUsageItems = this.activity.displayList

                appUsageItems.clear()

                val usageStates = this.activity.usageItems as ArrayList<UsageStateData>
                val iterator = usageStates.iterator()
                while (iterator.hasNext()) {
                    val stateData = iterator.next()
                    
                    // This period filters on foregroundCount, so an app whose foregroundCount is 0
                    // is dropped even if its other counters are positive.
                    val isTapDenied = stateData.foregroundCount
                    if (isTapDenied > 0) {
                        val canStop = stateData.canStop
                        val name = stateData.appName
                        val pkg = stateData.packageName.orEmpty()
                        val newAppData = AppUsageItem(name, pkg, isTapDenied, 0, 0L, canStop)
                        appUsageItems.add(newAppData)
                    }
                }

                // The closing order matches the other periods: empty state first, then an adapter
                // notify that is skipped when the adapter is null.
                this.activity.refreshEmptyState(binding)
                val appAdapter = this.activity.appAdapter
                appAdapter?.notifyDataSetChanged()
            }
        }
    }
}
