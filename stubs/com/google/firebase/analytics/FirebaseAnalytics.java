// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not on Maven Central): events go to the log only.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    /** Nothing is sent anywhere; the event is written to the log. */
    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "logEvent " + name + (params == null ? "" : " " + params));
    }

    /** The one instance, handed out by the ktx extension. */
    public static FirebaseAnalytics instance() {
        return INSTANCE;
    }
}
