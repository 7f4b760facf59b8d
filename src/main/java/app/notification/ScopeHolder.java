package app.notification;

import E8.n_2;
import E8.a_2;

public abstract class ScopeHolder {
    /**
     * Assigned once at class initialization from SocialAppPackages.INSTANCE, then shared.
     */
    public static final n_2 socialAppPackagesLazy = a_2.d(SocialAppPackages.INSTANCE);
}
