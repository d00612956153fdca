/*
 * Queues one download with the system DownloadManager and returns without waiting; the system runs
 * the transfer and keeps its notification after completion.
 */
package app.download.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils;

import java.io.File;

/**
 * Hands a YouTube stream to DownloadManager, saved as fileName + ext in the app's YouTube folder
 * (AppUtils.downloadsDir), the folder the gallery lists.
 */
public class VideoDownloader {

    public static void download(Context context, String url, String fileName, String ext) {
        AppUtils.prepare();
        // DownloadManager.Request accepts only http and https URLs and throws
        // IllegalArgumentException for any other scheme.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // ext is appended as given: "clip" and ".mp4" give clip.mp4.
        request.setDestinationUri(Uri.fromFile(new File(AppUtils.downloadsDir, fileName + ext)));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
