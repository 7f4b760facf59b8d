package app.junk.scan

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity
import com.alterel.junk.cleaner.dradavo.splash.SplashActivity

/**
 * Activity 生命周期回调处理器
 *
 * 功能：追踪当前 Activity，并管理非 [BaseActivity] 的 Activity 列表
 */
class AppLifecycleCallbacks(private val app: App) : Application.ActivityLifecycleCallbacks {

    /**
     * Non-BaseActivity activities are only collected in trackedItems. A BaseActivity becomes
     * currentActivity unless the current one is a SplashActivity or LoadingActivity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is BaseActivity) {
            app.trackedItems.add(activity)
        } else {
            val current = app.currentActivity
            // While a splash or loading screen is current, later BaseActivity creations do not
            // replace it.
            if (current !is SplashActivity && current !is LoadingActivity) {
                app.currentActivity = activity
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Activities never added to trackedItems are ignored here.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (app.trackedItems.contains(activity)) {
            app.trackedItems.remove(activity)
        }
    }
}
