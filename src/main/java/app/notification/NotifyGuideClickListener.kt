/*
 * Handles clicks on the notification guide page. Back buttons log an event and return to the main
 * screen. The main button either shows the permission popup or requests notification access,
 * depending on permissionPending.
 */
package app.notification

import android.view.View
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.notify.NotifyGuideFragment

/**
 * 通知指引页按钮点击监听器
 */
class NotifyGuideClickListener(
    private val kind: Int,
    private val fragment: NotifyGuideFragment
): View.OnClickListener
{
    override fun onClick(v: View?)
    {
        // Kinds 0 to 2 log a back event and go back home; any other kind is the
        // main button.
        when(kind)
        {
            0 ->
            {
                AnalyticsLogger.logEvent2("NC_GUIDE_POP_RT")
                // findNavController may return null, and then nothing navigates; the result of
                // canNavigate is ignored in every branch.
                NavigationHelper.findNavController(fragment)?.canNavigate(R.id.mainFragment)
            }
            1 ->
            {
                AnalyticsLogger.logEvent2("NC_GUIDE_RT")
                NavigationHelper.findNavController(fragment)?.canNavigate(R.id.mainFragment)
            }
            2 ->
            {
                // fromPost picks which event name is logged, here and in both main-button
                // branches.
                if(fragment.fromPost) AnalyticsLogger.logEvent2("NC_PERM_PAGE_POP_RT")
                else AnalyticsLogger.logEvent2("NC_PERM_RT")

                NavigationHelper.findNavController(fragment)?.canNavigate(R.id.mainFragment)
            }
            else ->
            {
                // True shows guidePopup, if there is one; false requests notification access
                // directly.
                fragment.permissionPending.also { pending ->
                    if(pending)
                    {
                        if (fragment.fromPost) AnalyticsLogger.logEvent2("NC_GUIDE_POP_CLK")
                        else AnalyticsLogger.logEvent2("NC_GUIDE_CLEAR_CLK")

                        fragment.guidePopup?.let {
                            val fm = fragment.parentFragmentManager
                            try
                            {
                                // Logged before the isAdded check, so it fires even when the popup
                                // is already showing.
                                AnalyticsLogger.logEvent2("NC_PERM_POP")

                                // isAdded stops the same dialog instance from being shown twice;
                                // any exception from show is printed, and the click then does
                                // nothing more.
                                if(!it.isAdded) it.show(fm, it.dialogTag)
                            }
                            catch (e: Exception) { e.printStackTrace() }
                        }
                    }
                    else
                    {
                        if (fragment.fromPost) AnalyticsLogger.logEvent2("NC_PERM_PAGE_POP_CLK")
                        else AnalyticsLogger.logEvent2("NC_PERM_ALLOW_CLK")

                        fragment.requestNotificationAccess()
                    }
                }
            }
        }
    }
}
