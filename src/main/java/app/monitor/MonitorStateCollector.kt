/*
 * One collector with two roles chosen by kind. With kind 0 the target is a MonitorWork, and each
 * emitted tick re-checks the permission selected by MonitorWork.requestCode. Once that permission
 * is granted, it sets permissionGranted, which stops MonitorPollingLoop, then opens targetActivity
 * and cancels the unique work. With any other kind the value is a CleanItem list for a
 * NotifyFragment: it toggles the empty or content views and rebuilds the adapter's items.
 */
package app.monitor

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import app.util.AnalyticsLogger
import app.util.getUsageAccessState
import app.util.isNotificationListenerEnabled
import app.util.isPermissionGranted
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.notify.notify.NotifyFragment
import com.alterel.junk.cleaner.dradavo.work.MonitorWork
import androidx.work.WorkManager
import kotlinx.coroutines.flow.FlowCollector
import models.CleanItem
import androidx.core.content.ContextCompat

class MonitorStateCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (value as Number).toInt()
                // Stays false for any requestCode not listed, so that tick does nothing and
                // polling goes on.
                var isGranted = false
                when (MonitorWork.requestCode) {
                    10054 -> {
                        isGranted = isPermissionGranted(App.instance)
                    }
                    10055 -> {
                        isGranted = isNotificationListenerEnabled(App.instance)
                    }
                    10056 -> {
                        isGranted = getUsageAccessState(App.instance) == 1
                    }
                    10053 -> {
                        // From API R, all-files access is checked; older releases check the
                        // WRITE_EXTERNAL_STORAGE runtime permission.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            isGranted = Environment.isExternalStorageManager()
                        } else {
                            isGranted = ContextCompat.checkSelfPermission(
                                App.instance,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        }
                    }
                }
                if (isGranted) {
                    (target as MonitorWork).permissionGranted = true
                    try {
                        val intent = Intent(App.instance, MonitorWork.targetActivity)
                        // A new-task flag is needed because the activity is started from the
                        // application context, not an activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        App.instance.startActivity(intent)
                        // Reached only if startActivity did not throw; on failure the work keeps
                        // running but no longer polls.
                        WorkManager.getInstance(target.applicationContext).cancelUniqueWork(MonitorWork.WORK_NAME)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val items = value as List<CleanItem>
                val f = target as NotifyFragment
                val binding = f.binding
                // A null binding skips the view toggles, but the item list below is still rebuilt.
                if (binding != null) {
                    // Each empty emission hides content and tvEmpty, shows llEmpty and logs
                    // NC_EMPTY again.
                    if (items.isEmpty()) {
                        binding.rlContent.visibility = View.GONE
                        binding.llEmpty.visibility = View.VISIBLE
                        binding.tvEmpty.visibility = View.GONE
                        AnalyticsLogger.logEvent2("NC_EMPTY")
                    } else {
                        binding.rlContent.visibility = View.VISIBLE
                        binding.llEmpty.visibility = View.GONE
                        binding.tvEmpty.visibility = View.VISIBLE
                    }
                }
                val mItemsNotify = f.notifyItems
                // Cleared first, so the list reflects only the latest emission instead of
                // accumulating.
                mItemsNotify.clear()
                val context = f.requireContext()
                // Without the permission, two placeholder items are placed ahead of the real ones;
                // for example, 3 items become 5 entries.
                if (!isPermissionGranted(context)) {
                    mItemsNotify.add(CleanItem(0, "", "", "", 0L, 1))
                    mItemsNotify.add(CleanItem(0, "", "", "", 0L, 2))
                }
                mItemsNotify.addAll(items)
                f.adapter.updateItems(mItemsNotify)
            }
        }
    }
}
