/*
 * Function object that supplies one service chosen by its constructor integer, and the companion
 * holds one instance per kind. Kind 0 creates a new single-thread executor wrapped as a coroutine
 * dispatcher on every invoke. Kinds 1 and 2 look up the activity and keyguard services from
 * AppEventsSettings.appContext, and any other kind returns the power service.
 */
package app.util

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

class ServiceProvider(private val kind: Int) : () -> Any {
    companion object {
        val powerManagerSupplier = ServiceProvider(3)
        val keyguardManagerSupplier = ServiceProvider(2)
        val activityManagerSupplier = ServiceProvider(1)
        val executorSupplier = ServiceProvider(0)
    }

    override fun invoke(): Any = when (kind) {
        0 -> Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        1 -> AppEventsSettings.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        2 -> AppEventsSettings.appContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        else -> AppEventsSettings.appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
    }
}
