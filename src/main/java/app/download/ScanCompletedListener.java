/*
 * Receives the completion callback of the scan that SaveFileTask requests and acts on nothing
 * beyond reading a constant.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int unused = DownloadListAdapter.SaveFileTask.NONE;
    }
}
