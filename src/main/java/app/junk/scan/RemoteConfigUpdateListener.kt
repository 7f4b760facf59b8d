/*
 * Listens for real-time Remote Config updates and, when "taichi" is among the changed keys,
 * activates the fetched values and lets RemoteConfigFetchListener copy the new value out.
 */
package app.junk.scan

import com.alterel.junk.cleaner.dradavo.App
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class RemoteConfigUpdateListener(
    private val app: App,
    private val remoteConfig: FirebaseRemoteConfig
) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        app.appTag
        // Updates that touch only other keys are not activated here.
        if (configUpdate.updatedKeys.contains("taichi")) {
            app.appTag

            remoteConfig.activate().addOnCompleteListener(
                RemoteConfigFetchListener(app, remoteConfig)
            )
        }
    }

    /**
     * The error is dropped: nothing is retried or rethrown here.
     */
    override fun onError(error: FirebaseRemoteConfigException) {
        app.appTag
        error.toString()
    }
}
