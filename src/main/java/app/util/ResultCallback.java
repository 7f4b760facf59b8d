/*
 * Reports an outcome: onSuccess carries no data, and onError carries a message string.
 */
package app.util;

public interface ResultCallback {
    void onError(String str);

    void onSuccess();
}
