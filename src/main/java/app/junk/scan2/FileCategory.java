/*
 * Kinds of file a scan can sort items into, plus NULL.
 */
package app.junk.scan2;

public enum FileCategory {
    VIDEO,
    AUDIO,
    IMAGE,
    APK,
    DOCUMENT,
    OTHER,
    NULL;
}
