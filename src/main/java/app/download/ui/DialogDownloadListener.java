package app.download.ui;

import android.view.View;

import at.huber.youtubeExtractor.YtFile;

/**
 * Class to implement a click listener to download a file.
 */

public class DialogDownloadListener implements View.OnClickListener {

    /**
     * String with the title of the video to download.
     */
    public final String title;

    /**
     * Holder of the {@link YtFile} to download.
     */
    public final YtFile stream;

    /**
     * Constructor method.
     *
     * @param title  title of the video to download.
     * @param stream {@link YtFile} to download.
     *
     */
    public DialogDownloadListener(String title, YtFile stream) {
        this.title = title;
        this.stream = stream;
    }

    @Override
    public void onClick(View v) {
        // Remove the inflated dialog view from the window manager
        if (DialogState.windowManager != null) {
            // removeView throws when dialogView is not attached to this window manager. The
            // exception is swallowed so the download still starts.
            try {
                DialogState.windowManager.removeView(DialogState.dialogView);
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // Same 55-character cut and stripping as DownloadClickListener, so both paths name files
        // alike.
        String filename;
        if (title.length() > 55) {
            filename = title.substring(0, 55);
        } else {
            filename = title;
        }
        // Filter out invalid characters before saving the filename
        filename = filename.replaceAll("[\\\\><\"|*?%:#/]", "");
        if (stream.getFormat().getExt().equals("m4a")) {
            // audio streams are saved with the .mp3 extension
            VideoDownloader.download(DialogState.context, stream.getUrl(), filename, ".mp3");
        } else {
            // to download normal videos
            VideoDownloader.download(DialogState.context, stream.getUrl(), filename, "." + stream.getFormat().getExt());
        }

        // Runs only after the download call returns. If that call throws, the dialog stays open.
        DialogState.dialog.dismiss();
    }
}
