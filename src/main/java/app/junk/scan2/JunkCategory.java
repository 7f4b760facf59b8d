/*
 * Kinds of junk a scan reports, with a NULL constant as well.
 */
package app.junk.scan2;

public enum JunkCategory {
    APP_CACHE,
    APP_RESIDUAL,
    APK,
    TEMP,
    LOG,
    AD,
    SYSTEM_CACHE,
    NULL;
}
