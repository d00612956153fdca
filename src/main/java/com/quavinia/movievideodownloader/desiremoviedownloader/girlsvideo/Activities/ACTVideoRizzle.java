/*
 * Lets the user paste a share link, fetches that page with Jsoup on a background task, reads a
 * video URL from a JSON script block in it, and queues that URL with DownloadManager into a folder
 * under public Downloads. The constructor fixes four values (keyword, launch package, folder,
 * title), and the protected hooks scriptQuery and videoUrl decide where the link is read from.
 * onResume and the paste button fill the input from the clipboard only when its text contains the
 * keyword. The download button starts a DownloadTask, whose onPostExecute registers the receiver
 * and stores the enqueued id in downloadId, which the receiver checks against each completion
 * broadcast.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import androidx.viewbinding.ViewBinding;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppConstants;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;

import androidx.viewbinding.ViewBindings;
import databinding.ActivityRizzleBinding;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Screen that takes a link containing "rizzle", reads the video URL from the page's embedded data
 * and hands it to DownloadManager.
 * ACTVideoJosh, ACTVideoMoj, ACTVideoChingari and ACTVideoFacebook are this screen for their platform
 * (keyword, app, sub-folder, title).
 */
public class ACTVideoRizzle extends ViewBindingActivity {
    /**
     * Set in setupViews and again in onResume. It must be set before pasteLinkFromClipboard runs,
     * which is why onResume fetches it just before calling that method.
     */
    public ClipboardManager clipboardManager;

    /**
     * Holds the typed link when the download button is pressed, then is overwritten in
     * onPostExecute with the URL taken from the page.
     */
    public String videoLink;
    public final String keyword;
    /**
     * Passed to getLaunchIntentForPackage by the open-app button.
     */
    public final String appPackage;
    public final String folderName;
    public final int titleRes;

    /**
     * Id returned by the latest enqueue. A second download overwrites it, so the receiver then
     * matches only that newer download.
     */
    public long downloadId;

    /**
     * One receiver instance is registered in onPostExecute and unregistered either in onReceive or
     * in onDestroy.
     */
    public final DownloadCompleteReceiver downloadReceiver = new DownloadCompleteReceiver();

    /**
     * Android creates activities through this no-argument constructor, so it supplies the default
     * keyword, package, folder and title.
     */
    public ACTVideoRizzle() {
        this("rizzle", "com.thesilverlabs.rumbl", "Rizzle", R.string.tile_rizzle_label);
    }

    /** keyword: paste filter and file prefix; folderName: sub-folder of Downloads/appName. */
    protected ACTVideoRizzle(String keyword, String appPackage, String folderName, int titleRes) {
        this.keyword = keyword;
        this.appPackage = appPackage;
        this.folderName = folderName;
        this.titleRes = titleRes;
    }

    @Override
    public final BaseActivity getBaseActivity() {
        // The activity itself serves as the BaseActivity that ViewBindingActivity asks for.
        return this;
    }

    @Override
    public final void setupViews() {
        // All four listeners below route into onClick. The title view is looked up with
        // findViewById because the binding does not hold it.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        ((ActivityRizzleBinding) binding).loginBtn1.setOnClickListener(this);
        ((ActivityRizzleBinding) binding).ivBack.setOnClickListener(this);
        ((ActivityRizzleBinding) binding).etText.setOnClickListener(this);
        ((ActivityRizzleBinding) binding).LLOpenApp.setOnClickListener(this);
        ((TextView) findViewById(R.id.tvAppName)).setText(titleRes);
    }

    // Inflates the layout and fails with the resource name of the first required view that is missing.
    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_gb_wst_rizzle, null, false);
        // id moves to each view just before it is looked up, so a failure reports that view.
        // Example: if LLHowToLayout exists but LLHowToOne does not, id is LLHowToOne when the
        // chain falls through to the throw.
        int id = R.id.LLHowToLayout;
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.LLHowToLayout) != null) {
            id = R.id.LLHowToOne;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.LLHowToOne) != null) {
                id = R.id.LLOpenApp;
                ImageView openAppButton = (ImageView) ViewBindings.findChildViewById(view, R.id.LLOpenApp);
                if (openAppButton != null) {
                    id = R.id.RLDownloadLayout;
                    if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.RLDownloadLayout) != null) {
                        id = R.id.RLEdittextLayout;
                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.RLEdittextLayout) != null) {
                            id = R.id.ad;
                            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad);
                            if (adContainer != null) {
                                id = R.id.et_text;
                                ImageView pasteButton = (ImageView) ViewBindings.findChildViewById(view, R.id.et_text);
                                if (pasteButton != null) {
                                    id = R.id.et_text1;
                                    EditText linkInput = (EditText) ViewBindings.findChildViewById(view, R.id.et_text1);
                                    if (linkInput != null) {
                                        id = R.id.im_howto1;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.im_howto1) != null) {
                                            id = R.id.im_howto2;
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.im_howto2) != null) {
                                                id = R.id.ivBack;
                                                ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBack);
                                                if (backButton != null) {
                                                    id = R.id.login_btn1;
                                                    ImageView downloadButton = (ImageView) ViewBindings.findChildViewById(view, R.id.login_btn1);
                                                    if (downloadButton != null) {
                                                        id = R.id.rel;
                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rel) != null) {
                                                            id = R.id.rel1;
                                                            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rel1) != null) {
                                                                id = R.id.toolbar;
                                                                if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                                    id = R.id.tvAppName;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tvAppName) != null) {
                                                                        id = R.id.tvHowTo1;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tvHowTo1) != null) {
                                                                            id = R.id.tvHowTo2;
                                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tvHowTo2) != null) {
                                                                                id = R.id.tvHowToHeadOne;
                                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tvHowToHeadOne) != null) {
                                                                                    // The binding keeps only seven views. The other
                                                                                    // checked views must exist but are not stored.
                                                                                    return new ActivityRizzleBinding((RelativeLayout) view, openAppButton,
                                                                                            adContainer, pasteButton, linkInput, backButton, downloadButton);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id, which is appended to
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onClick(View view) {
        // Only ids registered in setupViews reach this switch; other ids fall through with no
        // action.
        switch (view.getId()) {
            case R.id.et_text:
                pasteLinkFromClipboard();
                break;
            case R.id.LLOpenApp:
                try {
                    // Opens the platform's app. When it is not installed, the exception is caught and
                    // "App not found" is shown.
                    Intent intent = getPackageManager().getLaunchIntentForPackage(appPackage);
                    // A missing launch intent is turned into an exception so that the same catch
                    // shows the toast.
                    if (intent == null) throw new ActivityNotFoundException(appPackage);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ACTVideoRizzle.this, "App not found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivBack:
                goBack();
                break;
            case R.id.login_btn1:
                // The text is read at click time; the task below reads the same field again for
                // its URL.
                videoLink = ((ActivityRizzleBinding) binding).etText1.getText().toString();
                if (videoLink.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();
                } else {
                    // A link containing any of these substrings returns with no message and no
                    // download. The "youtu" check also matches every "youtube" link.
                    if (videoLink.contains("youtube") || videoLink.contains("youtu") || videoLink.contains("blogger") || videoLink.contains("blogspot")) {
                        return;
                    }
                    // execute runs doInBackground off the main thread and onPostExecute back on
                    // it, where the toasts and DownloadManager calls happen.
                    new DownloadTask().execute(((ActivityRizzleBinding) binding).etText1.getText().toString());
                }
                break;
        }
    }

    /**
     * AsyncTask instances run once, so each press of the download button creates a new task.
     */
    class DownloadTask extends AsyncTask<String, Void, Document> {
        /**
         * Written in doInBackground and read in onPostExecute. It stays null when the fetch fails.
         */
        Document document;

        DownloadTask() {
        }

        @Override
        protected Document doInBackground(String... urls) {
            try {
                // Fetches the page and parses it into a Document. On IOException the stack trace
                // is logged and null is returned.
                document = Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Document result) {
            try {

                // Reads the last script element with id __NEXT_DATA__. A null document or a
                // missing element throws into the catch below, so nothing downloads and a message
                // is shown.
                String script = document.select(scriptQuery()).last().data();
                if (!script.equals("")) {

                    // Invalid JSON text throws JSONException here, which the outer catch turns
                    // into the "try other video" message.
                    JSONObject jsonObject = new JSONObject(script);

                    // A missing key on the path in videoUrl throws, so the download is skipped and
                    // the message is shown.
                    videoLink = videoUrl(jsonObject);

                    // An empty originalUrl ends here silently. The "try other video" message is
                    // shown for an empty script body or a failed lookup.
                    if (!videoLink.equals("")) {
                        // The receiver is registered before enqueue, so a completion broadcast
                        // cannot arrive before it is listening.
                        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                        // The inflater's context is this activity, so this is the same
                        // DownloadManager service the activity would return.
                        DownloadManager downloadManager = (DownloadManager) getLayoutInflater().getContext().getSystemService(
                                Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoLink));
                        // The system notification is shown while the download runs and stays after
                        // it completes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // Resolves to Downloads/appName/folderName/. mkdirs creates any missing
                        // parent folders.
                        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppConstants.appName + "/" + folderName + "/");
                        if (folder.isDirectory()) {
                            folder.mkdirs();
                            // The path is relative to public Downloads. With the default values
                            // the file is Downloads/appName/Rizzle/rizzle_ followed by the current
                            // time in milliseconds and .mp4, and the timestamp keeps separate
                            // downloads from sharing a name.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                    "/" + AppConstants.appName + "/" + folderName + "/" + keyword + "_" + System.currentTimeMillis() + ".mp4");
                        } else {
                            folder.mkdirs();
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                    "/" + AppConstants.appName + "/" + folderName + "/" + keyword + "_" + System.currentTimeMillis() + ".mp4");
                        }

                        Toast.makeText(ACTVideoRizzle.this, "Download Started", Toast.LENGTH_SHORT).show();
                        // The returned id is what DownloadCompleteReceiver compares against
                        // EXTRA_DOWNLOAD_ID.
                        downloadId = downloadManager.enqueue(request);
                    }
                } else {
                    Toast.makeText(ACTVideoRizzle.this, "Please try other video", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Failures from the selector, JSON parsing, the destination setup or enqueue all
                // end here with the same message.
                Toast.makeText(ACTVideoRizzle.this, "Please try other video", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The page's script element that carries the video link. */
    protected String scriptQuery() {
        // A Jsoup attribute selector that matches script elements whose id equals this value
        // exactly.
        return "script[id=\"__NEXT_DATA__\"]";
    }

    /** The video link in that script's JSON. */
    protected String videoUrl(JSONObject jsonObject) throws Exception {
        // Walks props, pageProps, post and video, then reads originalUrl. getJSONObject throws
        // when a key is absent or is not an object, and String.valueOf turns the final value into
        // text.
        return String.valueOf(jsonObject.getJSONObject("props").getJSONObject("pageProps").getJSONObject("post").getJSONObject("video").get("originalUrl"));
    }

    /**
     * Registered for every ACTION_DOWNLOAD_COMPLETE broadcast, including those for other apps'
     * downloads, so it filters by id.
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Falls back to -1 when the broadcast carries no id.
            long id = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // Compares against the field at receive time, so only the most recently enqueued
            // download counts.
            if (downloadId == id) {
                Toast.makeText(context, "Download completed",
                        Toast.LENGTH_SHORT).show();
                // Unregistered here only after the matching download completes. Broadcasts for other
                // ids leave it registered.
                context.unregisterReceiver(downloadReceiver);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The base class tears down first; then the receiver is removed if it is still registered.
        super.onDestroy();
        // A download still running at destroy leaves the receiver registered; it goes with the screen.
        try {
            // Throws IllegalArgumentException when the receiver is not registered, which the catch
            // absorbs.
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered: no download started, or the last one already completed.
        }
    }

    @Override
    public final void onResume() {
        // Runs on every return to this screen, so the input is refilled from the clipboard each
        // time, replacing anything typed.
        super.onResume();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        pasteLinkFromClipboard();
    }

    /**
     * Clears the input first, so when there is no clip, the text lacks the keyword, or any call
     * fails, the field ends empty. Both branches do the same thing: they use the text of the first
     * clip item.
     */
    public final void pasteLinkFromClipboard() {
        try {

            ((ActivityRizzleBinding) binding).etText1.setText("");
            // With no primary clip nothing is pasted and the field stays cleared.
            if (!clipboardManager.hasPrimaryClip()) {

            } else if (!(clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                // Clips not marked plain text are still read as text. An item with no text gives
                // null from getText, so toString throws and the catch leaves the field empty.
                if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(keyword)) {
                    ((ActivityRizzleBinding) binding).etText1.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } else {
                ClipData clip = clipboardManager.getPrimaryClip();
                ClipData.Item item = clip.getItemAt(0);
                CharSequence pasteData = item.getText();
                // The match is a case-sensitive substring test, so a link whose keyword is written
                // in capitals is not pasted.
                if (pasteData.toString().contains(keyword)) {
                    ((ActivityRizzleBinding) binding).etText1.setText(pasteData.toString());
                }
            }
        } catch (Exception e) {
            // Errors are only logged; no message is shown and the input stays empty.
            e.printStackTrace();
        }
    }
}
