// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not on Maven Central): there is no server, so the values are the defaults given to setDefaultsAsync.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
