/*
 * Implements MediaScannerConnectionClient with empty callbacks, so connecting and scan completion
 * trigger no action.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    @Override
    public final void onMediaScannerConnected() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
