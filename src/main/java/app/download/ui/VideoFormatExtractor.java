package app.download.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.YoutubeData.ACTVideoDownloadVideo;

import app.download.databinding.DownloadVideoBinding;
import app.download.model.StreamFile;
import app.download.model.VideoInfo;

import kotlinx.coroutines.internal.k_2;

/**
 * Extractor callback that turns each usable stream into a download button on the activity's
 * layout.
 */
public class VideoFormatExtractor extends at.huber.youtubeExtractor.a_2 {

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
        super(context);
        this.activity = activity;
    }

    /**
     * A null streams array means extraction failed. It dismisses the progress dialog and shows an
     * "Error" toast instead of adding buttons.
     */
    @Override
    public void c(SparseArray<StreamFile> streams, VideoInfo videoMeta) {
        if (streams != null) {
            // Keys are read with keyAt because SparseArray keys need not run from 0 to size-1.
            for (int i = 0; i < streams.size(); i++) {
                int key = streams.keyAt(i);
                // get the format by the itag_id
                StreamFile foramtURL = streams.get(key);

                int height = foramtURL.format.c;

                // Height -1 is kept and labelled as MP3. Video under 360 is skipped, so 240 is
                // dropped while 360 and 720 get buttons.
                if (height == -1 || height >= 360) {
                    String filename = videoMeta.title;
                    // Labels read like "720p", or "MP3 128 kbit/s" for height -1, with " No Audio"
                    // added when format.f is set.
                    String qualityTitle = k_2.a(foramtURL.format.c == -1 ?
                                    androidx.constraintlayout.core.parser.b_2.c(new StringBuilder("MP3 "), foramtURL.format.e, " kbit/s") :
                                    androidx.constraintlayout.core.parser.b_2.c(new StringBuilder(), foramtURL.format.c, "p"))
                            .append(foramtURL.format.f ? " No Audio" : "").toString();
                    Button btn = new Button(activity);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full-width buttons with
                    // 8 px margins.
                    LinearLayout.LayoutParams btnTag = new LinearLayout.LayoutParams(-1, -2);
                    btnTag.setMargins(8, 8, 8, 8);
                    btn.setLayoutParams(btnTag);
                    btn.setBackground(activity.getResources().getDrawable(com.quavinia.movievideodownloader.desiremoviedownloader.
                            girlsvideo.R.drawable.btn_bg_download_screen));
                    btn.setTextColor(Color.WHITE);
                    btn.setText(qualityTitle);
                    btn.setOnClickListener(new DownloadClickListener(activity, filename, foramtURL));
                    ((DownloadVideoBinding) activity.binding).linearLayout.addView(btn);
                }
            }
            // The dialog is dismissed even when no stream passed the filter and no button was
            // added.
            activity.progressDialog.dismiss();
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(DialogState.context, "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
