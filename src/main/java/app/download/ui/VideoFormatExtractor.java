/*
 * Fills the download screen of ACTVideoDownloadVideo with one button per usable stream once
 * extraction ends, reaching the button container through the activity's binding cast to
 * DownloadVideoBinding. A stream is used when it is audio-only (height -1) or at least 360p, and
 * its button passes the stream and the video title to a DownloadClickListener. The activity's
 * progress dialog is dismissed in both outcomes, and a null stream map shows an "Error" toast
 * instead of any buttons.
 */
package app.download.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.YoutubeData.ACTVideoDownloadVideo;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;
import binding.DownloadVideoBinding;

public class VideoFormatExtractor extends YouTubeExtractor {

    /**
     * The activity that reference to.
     */
    public final ACTVideoDownloadVideo activity;

    /**
     * Constructor that make initializations.
     *
     * @param activity the activity that reference to.
     */
    public VideoFormatExtractor(ACTVideoDownloadVideo activity, Context context) {
        // The context goes to the extractor, while the activity is used for the buttons, the
        // layout and the downloads.
        super(context);
        this.activity = activity;
    }

    @Override
    public void onExtractionComplete(SparseArray<YtFile> streams, VideoMeta videoMeta) {
        if (streams != null) {
            for (int i = 0; i < streams.size(); i++) {
                int key = streams.keyAt(i);
                // get the format by the itag_id
                YtFile ytFile = streams.get(key);

                int height = ytFile.getFormat().getHeight();

                // A 240p stream is skipped and a 360p stream is kept.
                if (height == -1 || height >= 360) {
                    String title = videoMeta.getTitle();
                    // Labels read like "720p", or "MP3 128 kbit/s" for height -1, with " No Audio"
                    // added when the stream is video-only (dash with a height).
                    String qualityTitle = new StringBuilder().append(ytFile.getFormat().getHeight() == -1 ?
                                    new StringBuilder("MP3 ").append(ytFile.getFormat().getAudioBitrate()).append(" kbit/s").toString() :
                                    new StringBuilder().append(ytFile.getFormat().getHeight()).append("p").toString())
                            .append(ytFile.getFormat().isDashContainer() && height != -1 ? " No Audio" : "").toString();
                    // Because of the height check in the label, an audio-only dash stream gets no
                    // suffix and reads "MP3 128 kbit/s", while a 720p dash stream reads "720p No
                    // Audio".
                    Button btn = new Button(activity);
                    LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-1, -2);
                    btnParams.setMargins(8, 8, 8, 8);
                    btn.setLayoutParams(btnParams);
                    btn.setBackground(activity.getResources().getDrawable(com.quavinia.movievideodownloader.desiremoviedownloader.
                            girlsvideo.R.drawable.btn_bg_download_screen));
                    btn.setTextColor(Color.WHITE);
                    btn.setText(qualityTitle);
                    btn.setOnClickListener(new DownloadClickListener(activity, title, ytFile));
                    ((DownloadVideoBinding) activity.binding).linearLayout.addView(btn);
                }
            }
            // This runs after the loop, so the button list is complete when the progress dialog
            // goes away.
            activity.progressDialog.dismiss();
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
