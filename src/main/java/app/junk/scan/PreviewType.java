/*
 * Eight preview kinds; NULL is an ordinary constant, distinct from a null reference.
 */
package app.junk.scan;

public enum PreviewType {
    NULL,
    APK,
    BLUR,
    SCREENSHOTS,
    EMPTY,
    VIDEO,
    AUDIO,
    DOWNLOAD
}
