/*
 * Lets the user enter or paste a Twitter status link and downloads the media it names. The
 * download button checks the link, takes the numeric tweet id from it and, when a network is
 * connected, passes the shared tweetObserver to the downloader's fetchVideoInfo. tweetObserver
 * picks one media URL from the response and hands it to AppUtils.downloadFile under
 * /StatusSaver/Twitter/, naming the file with getFileName. onResume rereads the clipboard each
 * time and puts copied text that contains twitter.com into the text field. The info button toggles
 * a how-to panel whose state infoVisible tracks.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import androidx.viewbinding.ViewBinding;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.ResponseDataTwitter;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.ResponseModelTwitter;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.PrefsManager;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;
import com.bumptech.glide.Glide;

import io.reactivex.observers.DisposableObserver;

import databinding.TwitterBinding;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class ACTVideoTwitter extends ViewBindingActivity {
    /**
     * Set in setupViews; fetchTweet sends no request and shows no message while this is null.
     */
    public app.network.api.AppUtils downloader;
    /**
     * Written by tweetObserver.onNext with the URL it chose to download.
     */
    public String mediaUrl;
    /**
     * Fetched in setupViews and again in each onResume before the clipboard is read.
     */
    public ClipboardManager clipboardManager;
    /**
     * Mirrors whether the how-to panel is visible, so onClick knows which way to toggle it.
     */
    public boolean infoVisible = false;
    /**
     * A single observer instance, passed to every fetchVideoInfo call this activity makes.
     */
    public final DisposableObserver<ResponseDataTwitter> tweetObserver = new DisposableObserver<ResponseDataTwitter>() {
        @Override
        public final void onComplete() {
            // The progress shown in fetchTweet is dismissed here, in onNext and in onError, so any
            // of these ends it.
            AppUtils.dismissProgress();
        }

        @Override
        public final void onError(Throwable e) {
            AppUtils.dismissProgress();
            e.printStackTrace();
            AppUtils.showMessage(ACTVideoTwitter.this, "Something went wrong");
        }

        @Override
        public final void onNext(ResponseDataTwitter responseData) {
            AppUtils.dismissProgress();
            try {
                // An empty video list makes get(0) throw; the catch below then reports that the
                // tweet has no media.
                mediaUrl = ((ResponseModelTwitter) responseData.getVideos().get(0)).getUrl();
                // The type of the first entry decides the branch; a null type throws and ends in
                // the same no-media message.
                if (((ResponseModelTwitter) responseData.getVideos().get(0)).getType().equals("image")) {
                    AppUtils.downloadFile(ACTVideoTwitter.this, mediaUrl, "/StatusSaver/Twitter/", getFileName(mediaUrl, "image"));
                    ((TwitterBinding) binding).etText.setText("");
                } else {
                    // For any type other than image, the last entry's URL replaces mediaUrl; with
                    // three entries, index 2 is used.
                    mediaUrl = ((ResponseModelTwitter) responseData.getVideos().get((responseData.getVideos().size() - 1))).getUrl();
                    AppUtils.downloadFile(ACTVideoTwitter.this, mediaUrl, "/StatusSaver/Twitter/", getFileName(mediaUrl, "mp4"));
                    ((TwitterBinding) binding).etText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ACTVideoTwitter activity = ACTVideoTwitter.this;
                AppUtils.showMessage(activity, activity.getResources().getString(R.string.no_media_on_tweet));
            }
        }
    };

    public static String getFileName(String url, String mediaType) {
        if (mediaType.equals("image")) {
            try {
                return "" + new File(new URL(url).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return System.currentTimeMillis() + ".jpg";
            }
        }
        try {
            return "" + new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    @Override
    public final void setupViews() {
        // Must run before any download click, since fetchTweet does nothing while downloader is
        // null.
        downloader = app.network.api.AppUtils.getInstance(ACTVideoTwitter.this);
        AppUtils.prepare();
        ((TwitterBinding) binding).ivBack.setOnClickListener(this);
        ((TwitterBinding) binding).ivInfo.setOnClickListener(this);
        ((TwitterBinding) binding).btnDownload.setOnClickListener(this);
        ((TwitterBinding) binding).ivPaste.setOnClickListener(this);
        ((TwitterBinding) binding).imAppIcon.setOnClickListener(this);

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Loads the four how-to step images into the panel with Glide.
        Glide.with(getBaseActivity())
                .load(R.drawable.tw1).into(((TwitterBinding) binding).layoutHowTo.ivStep1);
        Glide.with(getBaseActivity())
                .load(R.drawable.tw2).into(((TwitterBinding) binding).layoutHowTo.ivStep2);
        Glide.with(getBaseActivity())
                .load(R.drawable.tw3).into(((TwitterBinding) binding).layoutHowTo.ivStep3);
        Glide.with(getBaseActivity())
                .load(R.drawable.tw4).into(((TwitterBinding) binding).layoutHowTo.ivStep4);

        ((TwitterBinding) binding).layoutHowTo.tvOpenApp1.setText(getResources().getString(R.string.open_twitter));
        ((TwitterBinding) binding).layoutHowTo.tvOpenApp2.setText(getResources().getString(R.string.open_twitter));

        // The how-to panel is hidden only when the stored flag is true. Otherwise it is shown and
        // true is stored.
        if (PrefsManager.getInstance(getBaseActivity()).getBoolean("IsShoHowToTwitter")) {
            ((TwitterBinding) binding).layoutHowTo.lnrMain.setVisibility(View.GONE);
        } else {
            PrefsManager.getInstance(getBaseActivity()).putBoolean("IsShoHowToTwitter", Boolean.TRUE);
            ((TwitterBinding) binding).layoutHowTo.lnrMain.setVisibility(View.VISIBLE);
            infoVisible = true;
        }

        ((TwitterBinding) binding).imAppIcon.setImageDrawable(getResources().getDrawable(R.drawable.twitter));
        ((TwitterBinding) binding).tvAppName.setText(getResources().getString(R.string.twitter_app_name));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download:
                String downloadUrl = ((TwitterBinding) binding).etText.getText().toString();
                // Checks run in order: empty text, the WEB_URL pattern, a host containing
                // "twitter.com", then a numeric id. A missing or non-numeric id sends no request
                // and asks for a valid link.
                if (downloadUrl.equals("")) {
                    AppUtils.showMessage(ACTVideoTwitter.this, getResources().getString(R.string.enter_url));
                } else if (android.util.Patterns.WEB_URL.matcher(downloadUrl).matches()) {
                    try {
                        AppUtils.prepare();
                        // new URL needs a scheme, so twitter.com/a/status/1 can pass WEB_URL and
                        // still throw here, which ends in the valid-link message.
                        String host = new URL(((TwitterBinding) binding).etText.getText().toString()).getHost();
                        // A plain substring test on the host; hosts without it fall through to the
                        // enter_url message below.
                        if (host.contains("twitter.com")) {
                            Long tweetId = null;
                            String tweetUrl = ((TwitterBinding) binding).etText.getText().toString();

                            // The tweet id is the sixth part of the status URL, without its query
                            try {
                                tweetId = Long.parseLong(tweetUrl.split("\\/")[5].split("\\?")[0]);
                            } catch (Exception e) {
                                // The exception has no effect other than leaving tweetId null.
                                e.getLocalizedMessage();
                            }
                            if (tweetId != null) {
                                // The id is sent as a string from the parsed Long, so leading
                                // zeros are dropped: 0123 becomes 123.
                                fetchTweet(String.valueOf(tweetId));
                            } else {
                                AppUtils.showMessage(this, getResources().getString(R.string.enter_valid_url));
                            }
                            // Returning here keeps a twitter.com link from also showing the
                            // enter_url message.
                            return;
                        }
                        AppUtils.showMessage(this, getResources().getString(R.string.enter_url));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        AppUtils.showMessage(this, getResources().getString(R.string.enter_valid_url));
                    }
                } else {
                    AppUtils.showMessage(this, getResources().getString(R.string.enter_valid_url));
                }
                break;
            case R.id.imAppIcon:
                // Opens the Twitter app by its package name.
                AppUtils.openApp(ACTVideoTwitter.this, "com.twitter.android");
                break;
            case R.id.ivBack:
                goBack();
                break;
            // Toggles the how-to panel.
            case R.id.ivInfo:
                // infoVisible follows the panel, so the first tap hides it when
                // setupViews already showed it.
                if (!infoVisible) {
                    ((TwitterBinding) binding).layoutHowTo.lnrMain.setVisibility(View.VISIBLE);
                    infoVisible = true;
                } else {
                    ((TwitterBinding) binding).layoutHowTo.lnrMain.setVisibility(View.GONE);
                    infoVisible = false;
                }
                break;
            case R.id.iv_paste:
                pasteFromClipboard();
                break;
            default:
                break;
        }
    }

    /**
     * The field is cleared first, so after each call it holds only clipboard text that contains
     * twitter.com, or nothing, and text typed earlier is lost. Both branches read the first clip
     * item and apply the same test; the mime check only picks the branch. An item without text
     * throws, and any exception is only logged, leaving the field empty.
     */
    public final void pasteFromClipboard() {
        String url;
        try {
            ((TwitterBinding) binding).etText.setText("");
            if (clipboardManager.hasPrimaryClip()) {
                if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    url = item.getText().toString();
                    if (url.contains("twitter.com")) {
                        ((TwitterBinding) binding).etText.setText(item.getText().toString());
                    }
                } else {
                    url = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                    if (url.contains("twitter.com")) {
                        ((TwitterBinding) binding).etText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so the field is refilled from the
     * clipboard and typed text is replaced.
     */
    @Override
    public final void onResume() {
        super.onResume();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        pasteFromClipboard();
    }


    /**
     * A new AppUtils is built before AppUtils.context is read, and the instance itself is not
     * kept. With no active network, or one that is not connected, only the no-connection message
     * is shown. Progress is shown just before the request, and tweetObserver dismisses it.
     */
    public final void fetchTweet(String tweetId) {
        try {
            new AppUtils(getBaseActivity());
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppUtils.context.getSystemService(CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (downloader != null) {
                    AppUtils.showProgress(this);
                    downloader.fetchVideoInfo(tweetObserver, tweetId);
                }
            } else {
                ACTVideoTwitter activity = this;
                AppUtils.showMessage(activity, activity.getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the generated inflate method, unlike the start screen, which checks its views by hand.
     */
    @Override
    public final ViewBinding createBinding() {
        return TwitterBinding.inflate(getLayoutInflater());
    }

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }
}
