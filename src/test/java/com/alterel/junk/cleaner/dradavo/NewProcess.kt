package com.alterel.junk.cleaner.dradavo

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import app.battery.BatteryTracker
import app.junk.scan.DependencyProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Robolectric plugin (test side): each test's app starts in a new process. Robolectric keeps the
 * library singletons that a process start sets up (androidx-startup's initializer, WorkManager, the
 * process lifecycle) and the app's battery tracker from one test to the next; they are cleared before
 * the application is created, and AppRun sets them up again as a device does.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        fun set(owner: Any?, cls: Class<*>, name: String, value: Any?) =
            cls.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set(null, AppInitializer::class.java, "sInstance", null)
        set(null, WorkManagerImpl::class.java, "sDefaultInstance", null)
        set(null, WorkManagerImpl::class.java, "sDelegatedInstance", null)
        val dispatcher = Class.forName("androidx.lifecycle.LifecycleDispatcher")
        (dispatcher.getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        val process = ProcessLifecycleOwner.get()
        val cls = ProcessLifecycleOwner::class.java
        set(process, cls, "startedCounter", 0)
        set(process, cls, "resumedCounter", 0)
        set(process, cls, "pauseSent", true)
        set(process, cls, "stopSent", true)
        set(process, cls, "registry", LifecycleRegistry(process))
        // The app's count of results taken home starts at 0 in a new process.
        com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment.sHomeConfigValue = 0
        // The app's own process singletons (created on first use) are built anew for the new application:
        // its battery tracker (which registers its receiver), its settings store and its database.
        fun renew(lazy: Any, initializer: () -> Any?) {
            set(lazy, lazy.javaClass, "_value", Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
            set(lazy, lazy.javaClass, "initializer", initializer)
        }
        renew(BatteryTracker::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)) {
            BatteryTracker::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        }
        renew(App.analyticsSettingsLazy, DependencyProvider.storageProvider)
        renew(App.notificationGuideLazy, DependencyProvider.databaseProvider)
    }
}
