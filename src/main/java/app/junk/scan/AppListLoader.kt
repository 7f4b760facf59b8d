/*
 * Queries the package manager for every activity that answers the launcher intent, filters the
 * results and publishes the list in one blocking pass; postValue lets load run off the main
 * thread.
 */
package app.junk.scan

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import app.model.AppEntry

/**
 * Publishes the launchable apps that are neither this app nor system apps to appListLiveData.
 */
class AppListLoader(private val viewModel: JunkScanViewModel, private val app: Application) {
    fun load() {
        val liveData = viewModel.appListLiveData
        val application = app
        val userApps = mutableListOf<AppEntry>()
        try {
            // 定义一个意向对象
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            // 获取全部带启动入口的app
            val resolveInfoList: List<ResolveInfo> = application.packageManager.queryIntentActivities(intent, 0)
            // Each activity is one entry, so an app with two launcher activities is listed twice.
            for (resolveInfo in resolveInfoList) {
                if (resolveInfo.activityInfo.packageName != application.packageName) {
                    val applicationInfo: ApplicationInfo = resolveInfo.activityInfo.applicationInfo
                    var isSystemApp = false
                    // Either bit marks a system app, so updated system apps are dropped as well;
                    // for example, flags with FLAG_SYSTEM set give a nonzero AND.
                    if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 || (applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) { // app is system app ?  yes-true or no-false
                        isSystemApp = true
                    }
                    if (!isSystemApp) { // 不是系统app，需要保存；如果是系统app,则不保存
                        val label = resolveInfo.loadLabel(application.packageManager).toString()
                        userApps.add(AppEntry(label, resolveInfo.activityInfo.packageName))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The list keeps query order and is not sorted; after an exception, whatever was gathered
        // up to that point is still posted.
        val sortedApps = userApps.toList()
        liveData.postValue(sortedApps)
    }
}
