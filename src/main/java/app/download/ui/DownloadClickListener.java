/*
 * Starts a download of one extracted stream when its button is clicked, using the stored activity
 * as the context for VideoDownloader. The filename comes from the title, and the extension is .mp3
 * for m4a streams and otherwise the stream's own format extension with a leading dot.
 */
package app.download.ui;

import android.view.View;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.YoutubeData.ACTVideoDownloadVideo;

import at.huber.youtubeExtractor.YtFile;

public class DownloadClickListener implements View.OnClickListener {

    public final ACTVideoDownloadVideo activity;
    public final String title;
    public final YtFile stream;

    public DownloadClickListener(ACTVideoDownloadVideo activity, String title, YtFile stream) {
        this.activity = activity;
        this.title = title;
        this.stream = stream;
    }

    @Override
    public void onClick(View view) {
        // Filter out invalid characters before saving the filename
        String filename;
        // Truncation to 55 characters happens before filtering, so a 60-character title containing
        // two removed characters ends as a 53-character filename.
        if (title.length() > 55) {
            filename = title.substring(0, 55);
        } else {
            filename = title;
        }
        filename = filename.replaceAll("[\\\\><\"|*?%:#/]", "");

        if (stream.getFormat().getExt().equals("m4a")) {
            // audio streams are saved with the .mp3 extension
            VideoDownloader.download(activity, stream.getUrl(), filename, ".mp3");
        } else {
            // to download normal videos
            VideoDownloader.download(activity, stream.getUrl(), filename, "." + stream.getFormat().getExt());
        }
    }
}
