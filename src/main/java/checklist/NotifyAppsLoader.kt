/*
 * Builds the rows for kind 0 of NotifyAdapter. invoke reads the social package list, the set of
 * collected packages and the collection switch. It then turns each distinct launcher package,
 * except this app, into an AppInfo and files it as social or other. The rows are ordered as a
 * header, the social apps, a header carrying the other-app count, and then the other apps. The
 * list is submitted on the main thread, and only while the fragment still has a view.
 */
package checklist

import app.notification.SocialAppPackages
import app.sort.ItemComparator
import app.util.getLauncherActivities
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.notify.app.NotifyAppsFragment
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import model.AppInfo
import model.DataItem
import kotlin.coroutines.Continuation

/**
 * Lists the launcher apps for the notification-cleaner settings: the social apps first, then the
 * others, each checked when its notifications are collected, and hands the rows to the adapter.
 */
class NotifyAppsLoader(
    private val fragment: NotifyAppsFragment,
    private val adapter: NotifyAdapter,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = App.instance
        val pm = app.packageManager
        // The cast to List<*> lets the package check below test membership whatever the element
        // type.
        val social = SocialAppPackages.SOCIAL_APP_PACKAGES.invoke() as List<*>
        // first() takes only the flow's current emission, so later changes are not followed. The
        // set makes each membership check below a hash lookup.
        val collected = AppEventsSettings.database.collectNotifyAppDao().collectNotifyApps().first()
            .map { it.packageName }.toSet()
        val enabled = AppEventsSettings.prefs.isNotifyCollectEnable
        val socialItems = ArrayList<DataItem.SocialItem>()
        val otherItems = ArrayList<DataItem.ThirdPartyItem>()
        // distinct keeps an app that has several launcher activities from getting several rows.
        for (pkg in app.getLauncherActivities().map { it.activityInfo.packageName }.distinct()) {
            if (pkg == app.packageName) continue
            val info = try {
                val ai = pm.getApplicationInfo(pkg, 0)
                AppInfo(pkg, ai.loadLabel(pm).toString(), ai.loadIcon(pm))
            } catch (e: Exception) {
                continue
            }
            val checked = pkg in collected
            info.socialChecked = checked
            info.thirdPartyChecked = checked
            // Every app row is disabled while collection is off, because the disabled flag is
            // !enabled.
            if (pkg in social) socialItems.add(DataItem.SocialItem(info, checked, !enabled))
            else otherItems.add(DataItem.ThirdPartyItem(info, checked, !enabled))
        }
        // Social apps are ordered by ItemComparator(29), and other apps alphabetically by label.
        socialItems.sortWith(ItemComparator(29))
        otherItems.sortBy { it.info.name }
        val rows = ArrayList<DataItem>()
        rows.add(DataItem.SystemHeaderItem(enabled))
        rows.addAll(socialItems)
        rows.add(DataItem.ThirdPartyHeaderItem(otherItems.size))
        rows.addAll(otherItems)
        withContext(Dispatchers.Main) {
            // The view is null after the fragment's view is destroyed, and in that case the rows
            // are dropped instead of submitted.
            if (fragment.view != null) adapter.differ.submitList(rows)
        }
    }
}
