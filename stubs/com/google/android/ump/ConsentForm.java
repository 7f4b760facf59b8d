// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform, not on Maven Central): the consent info update succeeds and no form is ever required.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
