package app.notification;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ScopeHolder {
    /**
     * Assigned once at class initialization from SocialAppPackages.SOCIAL_APP_PACKAGES, then shared.
     */
    public static final Lazy<Object> socialAppPackagesLazy = LazyKt.lazy(SocialAppPackages.Companion.getSOCIAL_APP_PACKAGES());
}
