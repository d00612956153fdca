/*
 * Serves as a media-scanner completion callback that ignores both the scanned path and URI.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
