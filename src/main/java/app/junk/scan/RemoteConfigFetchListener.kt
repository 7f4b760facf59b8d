/*
 * Handles completion of a Remote Config activate task by copying the current "taichi" value,
 * narrowed from Double to Float, onto g_2.o(); the task's own result is not read.
 */
package app.junk.scan

import com.facebook.appevents.g_2
import com.alterel.junk.cleaner.dradavo.App
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFetchListener(
    private val app: App,
    private val remoteConfig: FirebaseRemoteConfig
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        val taichi = remoteConfig.getDouble("taichi").toFloat()
        g_2.o().taichi = taichi
    }
}
