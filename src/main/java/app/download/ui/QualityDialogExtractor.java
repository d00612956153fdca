/*
 * Turns the result of an extraction into a quality chooser dialog, keeping all of its state in the
 * static fields of DialogState. DialogState.context, progressDialog and busy must be set before
 * extraction ends; busy is unboxed, so it must be non-null. A null stream map closes the progress
 * dialog unless busy is true and shows an error toast. Otherwise one button per audio-only or
 * 360p-and-above stream is added, and each button's DialogDownloadListener reads the same
 * DialogState fields to close the window and the dialog once a download starts.
 */
package app.download.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

public class QualityDialogExtractor extends YouTubeExtractor {

    /**
     * Constructor method.
     *
     * @param context context passed to the extractor
     */
    public QualityDialogExtractor(Context context) {
        super(context);

    }

    @Override
    public void onExtractionComplete(SparseArray<YtFile> streams, VideoMeta videoMeta) {
        if (streams == null) {

            if (!DialogState.busy) {
                DialogState.progressDialog.dismiss();
            }

            // Posting an empty message to a Handler bound to the main looper makes the toast run
            // on the UI thread.
            new app.download.ui.MainLooperToastHandler(Looper
                    .getMainLooper()).sendEmptyMessage(0);

        } else {

            if (!DialogState.busy) {
                DialogState.progressDialog.dismiss();
            }

            // DialogDownloadListener later removes dialogView through this stored window manager
            // and swallows any exception that call throws.
            DialogState.windowManager = (WindowManager) DialogState.context.getSystemService(Context.WINDOW_SERVICE);

            LayoutInflater inflater = (LayoutInflater) DialogState.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DialogState.dialogView = inflater.inflate(com.quavinia.movievideodownloader.desiremoviedownloader.
                    girlsvideo.R.layout.dialog_quality_ytd, null);
            DialogState.dialogLayout = (LinearLayout) DialogState.dialogView.findViewById(com.quavinia.
                    movievideodownloader.desiremoviedownloader.girlsvideo.R.id.linlayout_dialog);
            DialogState.dialogImage = (ImageView) DialogState.dialogView.findViewById(com.quavinia.
                    movievideodownloader.desiremoviedownloader.girlsvideo.R.id.img_dialog);

            // The dialog inflates its own copy of the layout, and dialogLayout and dialogImage are
            // then reassigned to the views inside it, so the buttons go into the dialog that is
            // shown rather than into the separately inflated dialogView.
            DialogState.dialog = new Dialog(DialogState.context);
            DialogState.dialog.setContentView(com.quavinia.movievideodownloader.desiremoviedownloader.
                    girlsvideo.R.layout.dialog_quality_ytd);
            DialogState.dialogLayout = (LinearLayout) DialogState.dialog.findViewById(com.quavinia.
                    movievideodownloader.desiremoviedownloader.girlsvideo.R.id.linlayout_dialog);
            DialogState.dialogImage = (ImageView) DialogState.dialog.findViewById(com.quavinia.
                    movievideodownloader.desiremoviedownloader.girlsvideo.R.id.img_dialog);

            // The width stays WRAP_CONTENT when the context is not an Activity, because the failed
            // cast is caught; a 1080-pixel-wide display gives a 540-pixel dialog.
            int dialogWidth = WindowManager.LayoutParams.WRAP_CONTENT;
            try {
                DisplayMetrics dm = new DisplayMetrics();
                Activity activity = (Activity) DialogState.context;
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                dialogWidth = dm.widthPixels / 2;
            } catch (Exception e) {
                // keep the default width
            }

            // The window is an application overlay that takes no focus and lets touches outside it
            // reach the windows beneath it; it is centred horizontally and placed 100 pixels below
            // the top.
            DialogState.layoutParams = new WindowManager.LayoutParams(
                    dialogWidth,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
            DialogState.layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            DialogState.layoutParams.x = 0;
            DialogState.layoutParams.y = 100;

            // SparseArray is walked by index, and keyAt gives the itag key used to fetch each
            // stream.
            for (int i = 0; i < streams.size(); i++) {
                int key = streams.keyAt(i);
                // get the format by the itag_id
                YtFile ytFile = streams.get(key);

                int height = ytFile.getFormat().getHeight();

                // Same filter as VideoFormatExtractor. Height -1 becomes "Audio N kbit/s", video
                // under 360 is skipped, and a dash stream adds " dash", e.g. "1080p dash".
                if (height == -1 || height >= 360) {
                    String title = videoMeta.getTitle();
                    // Unlike VideoFormatExtractor, an audio-only dash stream also gets the suffix,
                    // so it reads "Audio 128 kbit/s dash".
                    String qualityTitle = new StringBuilder().append(height == -1 ?
                                    new StringBuilder("Audio ").append(ytFile.getFormat().getAudioBitrate()).append(" kbit/s").toString() :
                                    new StringBuilder().append(ytFile.getFormat().getHeight()).append("p").toString())
                            .append(ytFile.getFormat().isDashContainer() ? " dash" : "").toString();
                    Button btn = new Button(DialogState.context);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each button spans the dialog
                    // width with an 8-pixel margin on every side.
                    LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-1, -2);
                    btnParams.setMargins(8, 8, 8, 8);
                    btn.setLayoutParams(btnParams);
                    btn.setBackground(DialogState.context.getResources().getDrawable(com.quavinia.
                            movievideodownloader.desiremoviedownloader.girlsvideo.R.drawable.btn_bg_download_screen));
                    btn.setTextColor(Color.WHITE);
                    btn.setText(qualityTitle);
                    btn.setOnClickListener(new DialogDownloadListener(title, ytFile));
                    DialogState.dialogLayout.addView(btn);
                }
            }


            // Tapping the image closes the dialog without starting a download.
            DialogState.dialogImage.setOnClickListener(new app.download.ui.DismissClickListener());

            // setAttributes replaces the window parameters with layoutParams, including the
            // computed width; Android shows application-overlay windows only when the app holds
            // the draw-over-other-apps permission.
            DialogState.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            DialogState.dialog.getWindow().setAttributes(DialogState.layoutParams);
            DialogState.dialog.show();
        }
    }
}
