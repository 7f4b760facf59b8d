// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform, not on Maven Central): the consent info update succeeds and no form is ever required.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
