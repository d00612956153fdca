/*
 * Receives plain text shared from other apps, turns it into a URL, and starts one of two
 * extractors while a loading dialog shows if the text names a YouTube host. The choice depends on
 * whether the app may draw overlays: with that permission, the static DialogState fields are
 * filled first; without it, the activity itself is handed over. The binding is built by manual
 * view lookup and only wires the back button.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.YoutubeData;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;

import binding.DownloadVideoBinding;
import app.download.ui.DialogState;
import app.download.ui.QualityDialogExtractor;
import app.download.ui.VideoFormatExtractor;

public class ACTVideoDownloadVideo extends ViewBindingActivity {

    public ProgressDialog progressDialog;



    // Handles text shared from other apps; only YouTube links are processed
    @Override
    public final void setupViews() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Created before the intent checks so it exists even when nothing usable was shared; it is
        // shown only for accepted links.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.lod));

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (sharedText != null) {
                    if (!sharedText.startsWith("http://") && !sharedText.startsWith("https://")) {
                        sharedText = "http://" + sharedText;
                    }
                    if (sharedText.contains("youtube.com") || sharedText.contains("youtu.be")) {
                        if (Settings.canDrawOverlays(this)) {
                            // the overlay dialog is drawn over other apps, so it keeps a context that outlives this screen
                            DialogState.context = getApplicationContext();
                            // These static fields are assigned before execute starts the
                            // extractor, and busy is reset to false on each accepted share.
                            DialogState.progressDialog = progressDialog;
                            DialogState.busy = false;
                            new QualityDialogExtractor(DialogState.context).execute(sharedText);
                        } else {
                            // Without overlay permission, this activity is passed as both
                            // arguments instead of going through DialogState.
                            new VideoFormatExtractor(this, this).execute(sharedText);
                        }
                        // Shown on both paths right after the extractor starts; non-YouTube text
                        // only gets a toast.
                        progressDialog.show();
                    } else {
                        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        ((DownloadVideoBinding) this.binding).backBtn.setOnClickListener(this);
    }

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_download_video, null, false);
        // The id tracks the view being checked, so the exception names the first missing one,
        // backBtn before linlayout_btns.
        int id = R.id.backBtn;
        ImageView backBtn = (ImageView) ViewBindings.findChildViewById(root, R.id.backBtn);
        if (backBtn != null) {
            id = R.id.linlayout_btns;
            LinearLayout linlayout_btns = (LinearLayout) ViewBindings.findChildViewById(root, R.id.linlayout_btns);
            if (linlayout_btns != null) {
                return new DownloadVideoBinding((LinearLayout) root, backBtn, linlayout_btns);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }


    @Override
    public void onClick(View view) {
        // Only the back button is registered, so other ids fall through.
        if (view.getId() == R.id.backBtn) {
            goBack();
        }
    }
}
