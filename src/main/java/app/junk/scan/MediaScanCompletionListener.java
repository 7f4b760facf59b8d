/*
 * Accepts media-scan completion callbacks and ignores both the path and the URI.
 */
package app.junk.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
