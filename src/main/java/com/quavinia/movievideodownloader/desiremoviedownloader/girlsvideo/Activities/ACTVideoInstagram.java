/*
 * Lets the user paste or type a link to an instagram.com post, fetches that post's JSON and passes
 * each photo or video in it to AppUtils.downloadFile under /StatusSaver/Insta/. setupViews wires
 * the click listeners, the how-to panel and the clipboard, and onResume copies a matching link
 * from the clipboard into the text field. The download button in onClick checks the link's host
 * and calls fetchPostData. fetchPostData strips the link's query, appends its own, and sends a
 * Volley request whose success listener parses the body and hands it to the observer's onNext,
 * which maps it onto ModelResponse and picks the media URLs. The binding from createBinding is
 * shared by all these steps, and the progress dialog that fetchPostData shows is closed by either
 * onNext or the Volley error listener.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.EdgeSidecarToChildren;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.ModelEdge;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.ModelResponse;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.PrefsManager;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import databinding.ActivityInstagramBinding;
import databinding.LayoutHowToBinding;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.android.volley.RequestQueue;

import io.reactivex.observers.DisposableObserver;

import setup.ActivitySetup;

import java.io.File;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ACTVideoInstagram extends ViewBindingActivity {

    /**
     * Set in setupViews and again in onResume, then read by pasteFromClipboard.
     */
    public ClipboardManager clipboardManager;
    /**
     * Created in setupViews, so setupViews must run before fetchPostData adds a request to it.
     */
    public RequestQueue requestQueue;
    /**
     * A grid of one span set to horizontal, so rvUserList lays its items out in a single sideways
     * row.
     */
    public GridLayoutManager layoutManager;
    /**
     * Follows the how-to panel: the first-visit display in setupViews sets it, the info button toggles it.
     */
    public boolean isInfoVisible = false;

    /**
     * In this class it receives data only through onNext, called from fetchPostData's success
     * listener. onComplete and onError only close the progress dialog. onDestroy disposes it.
     */
    public final DisposableObserver<Object> observer = new DisposableObserver<Object>() {
        @Override
        public final void onComplete() {
            AppUtils.dismissProgress();
        }

        @Override
        public final void onError(Throwable e) {
            AppUtils.dismissProgress();
            e.printStackTrace();
        }

        @Override
        public final void onNext(Object json) {
            // The cast holds because fetchPostData always passes the result of getAsJsonObject.
            JsonObject jsonObject = (JsonObject) json;
            ACTVideoInstagram activity = ACTVideoInstagram.this;
            // The dialog closes before parsing starts, so it is gone even when parsing fails and
            // the catch runs.
            AppUtils.dismissProgress();
            try {
                // Gson needs a reflected Type to map the raw JSON text onto ModelResponse and its
                // nested models.
                Type type = new TypeToken<ModelResponse>() {

                }.getType();
                ModelResponse response = new Gson().fromJson(jsonObject.toString(), type);
                // Any missing level of graphql or shortcode_media throws here; the catch below
                // logs it and tells the user.
                EdgeSidecarToChildren sidecarChildren = response.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                // A sidecar marks a post with several items, and each edge is downloaded on its
                // own. Without one, shortcode_media itself is the single photo or video.
                if (sidecarChildren != null) {
                    List<ModelEdge> edges = sidecarChildren.getEdges();
                    // Each edge gives one downloadFile call in order. For example, edges video,
                    // image, video give three calls: video_url, the last display resource, then
                    // video_url.
                    for (int i = 0; i < edges.size(); i++) {
                        if (edges.get(i).getNode().isIs_video()) {
                            String videoUrl = edges.get(i).getNode().getVideo_url();
                            // The text field is cleared after each item, so it is empty once any
                            // item has been handed on.
                            AppUtils.downloadFile(activity, videoUrl, "/StatusSaver/Insta/", ACTVideoInstagram.getVideoFileName(videoUrl));
                            ((ActivityInstagramBinding) activity.binding).etText.setText("");
                        } else {
                            // Images use the last entry of display_resources; an empty list makes
                            // the index -1 and throws into the catch.
                            String imageUrl = edges.get(i).getNode().getDisplay_resources().get(edges.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            AppUtils.downloadFile(activity, imageUrl, "/StatusSaver/Insta/", ACTVideoInstagram.getImageFileName(imageUrl));
                            ((ActivityInstagramBinding) activity.binding).etText.setText("");
                        }
                    }
                } else if (response.getGraphql().getShortcode_media().isIs_video()) {
                    String videoUrl = response.getGraphql().getShortcode_media().getVideo_url();
                    AppUtils.downloadFile(activity, videoUrl, "/StatusSaver/Insta/", ACTVideoInstagram.getVideoFileName(videoUrl));
                    ((ActivityInstagramBinding) activity.binding).etText.setText("");
                } else {
                    // As in the carousel branch, the last display_resources entry is taken, and an
                    // empty list throws into the catch.
                    String imageUrl = response.getGraphql().getShortcode_media().getDisplay_resources().get(response.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                    AppUtils.downloadFile(activity, imageUrl, "/StatusSaver/Insta/", ACTVideoInstagram.getImageFileName(imageUrl));
                    ((ActivityInstagramBinding) activity.binding).etText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessage(activity, "Something went wrong");
            }
        }
    };

    public ACTVideoInstagram() {
        new AtomicReference<>();
    }

    public static String getImageFileName(String url) {
        try {
            return new File(new URL(url).getPath().toString()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".png";
        }
    }

    public static String getVideoFileName(String url) {
        try {
            return new File(new URL(url).getPath().toString()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final void setupViews() {
        requestQueue = Volley.newRequestQueue(this);
        ActivitySetup.apply(this);
        AppUtils.prepare();

        ((ActivityInstagramBinding) binding).imBack.setOnClickListener(this);
        ((ActivityInstagramBinding) binding).imInfo.setOnClickListener(this);
        ((ActivityInstagramBinding) binding).loginBtn1.setOnClickListener(this);
        ((ActivityInstagramBinding) binding).tvPaste.setOnClickListener(this);
        ((ActivityInstagramBinding) binding).llOpenInstagram.setOnClickListener(this);

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);


        // Loads the four how-to step pictures into the nested how-to layout.
        Glide.with(ACTVideoInstagram.this).load(R.drawable.insta1).into(((ActivityInstagramBinding) binding).layoutHowTo.ivStep1);
        Glide.with(ACTVideoInstagram.this).load(R.drawable.insta2).into(((ActivityInstagramBinding) binding).layoutHowTo.ivStep2);
        Glide.with(ACTVideoInstagram.this).load(R.drawable.insta3).into(((ActivityInstagramBinding) binding).layoutHowTo.ivStep3);
        Glide.with(ACTVideoInstagram.this).load(R.drawable.insta4).into(((ActivityInstagramBinding) binding).layoutHowTo.ivStep4);

        ((ActivityInstagramBinding) binding).layoutHowTo.tvOpenApp1.setText(getResources().getString(R.string.opn_insta));
        ((ActivityInstagramBinding) binding).layoutHowTo.tvOpenApp2.setText(getResources().getString(R.string.opn_insta));


        // The how-to panel opens on the first visit only. Writing the flag right away means later
        // visits start with it hidden until the info button is tapped.
        if (!PrefsManager.getInstance(ACTVideoInstagram.this).getBoolean("IsShoHowToInsta")) {

            PrefsManager.getInstance(ACTVideoInstagram.this).putBoolean("IsShoHowToInsta", Boolean.TRUE);

            ((ActivityInstagramBinding) binding).layoutHowTo.lnrMain.setVisibility(View.VISIBLE);
            isInfoVisible = true;
        } else {
            ((ActivityInstagramBinding) binding).layoutHowTo.lnrMain.setVisibility(View.GONE);
        }
        // One span plus horizontal orientation turns the grid into a single row that scrolls
        // sideways. Nested scrolling is turned off so the list does not scroll together with its
        // parent.
        this.layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        ((ActivityInstagramBinding) binding).rvUserList.setLayoutManager(this.layoutManager);
        ((ActivityInstagramBinding) binding).rvUserList.setNestedScrollingEnabled(false);
        this.layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    }


    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent. The root must be a RelativeLayout, because it is cast to one
        // when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_instagram, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int id = R.id.LLOpenInstagram;
        // Some views are only checked for presence and are not stored in the binding, such as
        // RLDownloadLayout, TVTitle, lnr_main, rel1, toolbar and tvAppName.
        RelativeLayout llOpenInstagram = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.LLOpenInstagram);
        if (llOpenInstagram != null) {
            id = R.id.RLDownloadLayout;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.RLDownloadLayout) != null) {
                id = R.id.RLEdittextLayout;
                if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.RLEdittextLayout) != null) {
                    id = R.id.RVUserList;
                    RecyclerView rvUserList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.RVUserList);
                    if (rvUserList != null) {
                        id = R.id.TVTitle;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.TVTitle) != null) {
                            id = R.id.ad;
                            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad);
                            if (adContainer != null) {
                                id = R.id.et_text;
                                EditText etText = (EditText) ViewBindings.findChildViewById(view, R.id.et_text);
                                if (etText != null) {
                                    id = R.id.imBack;
                                    ImageView imBack = (ImageView) ViewBindings.findChildViewById(view, R.id.imBack);
                                    if (imBack != null) {
                                        id = R.id.imInfo;
                                        ImageView imInfo = (ImageView) ViewBindings.findChildViewById(view, R.id.imInfo);
                                        if (imInfo != null) {
                                            id = R.id.layoutHowTo;
                                            View howToView = ViewBindings.findChildViewById(view, R.id.layoutHowTo);
                                            if (howToView != null) {
                                                // The how-to section gets its own nested binding,
                                                // which gives setupViews and onClick access to
                                                // ivStep1 to ivStep4, tvOpenApp1, tvOpenApp2 and
                                                // lnrMain.
                                                LayoutHowToBinding layoutHowTo = LayoutHowToBinding.bind(howToView);
                                                id = R.id.lnr_main;
                                                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.lnr_main) != null) {
                                                    id = R.id.login_btn1;
                                                    ImageView loginBtn1 = (ImageView) ViewBindings.findChildViewById(view, R.id.login_btn1);
                                                    if (loginBtn1 != null) {
                                                        id = R.id.rel1;
                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rel1) != null) {
                                                            id = R.id.toolbar;
                                                            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                                id = R.id.tvAppName;
                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tvAppName) != null) {
                                                                    id = R.id.tv_paste;
                                                                    ImageView tvPaste = (ImageView) ViewBindings.findChildViewById(view, R.id.tv_paste);
                                                                    if (tvPaste != null) {
                                                                        return new ActivityInstagramBinding((RelativeLayout) view, llOpenInstagram,
                                                                                rvUserList, adContainer, etText, imBack, imInfo, layoutHowTo,
                                                                                loginBtn1, tvPaste);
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
        // id still holds the last id tried. For example, if imBack is missing, the checks stop
        // there and the message names imBack.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The field is cleared first, then filled only when the first clip item's text contains
     * instagram.com. Text typed earlier is therefore replaced on every call. A clip item with no
     * text throws when read, and the exception is only logged, leaving the field empty.
     */
    public final void pasteFromClipboard() {
        try {
            ((ActivityInstagramBinding) binding).etText.setText("");
            if (clipboardManager.hasPrimaryClip()) {
                if (!clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                        ((ActivityInstagramBinding) binding).etText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                } else {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains("instagram.com")) {
                        ((ActivityInstagramBinding) binding).etText.setText(item.getText().toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog, then sends one request. The dialog is closed by the observer on
     * success or by the error listener on failure.
     */
    public final void fetchPostData(String postUrl) {
        AppUtils.showProgress(this);

        String urlWithoutQuery = "";
        try {
            URI uri = new URI(postUrl);
            urlWithoutQuery = new URI(uri.getScheme(), uri.getAuthority(),

                    uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showMessage(ACTVideoInstagram.this, getResources().getString(R.string.enter_valid_url));
        }
        String url = urlWithoutQuery + "?__a=1&__d=dis";
        // With only a URL and two listeners, StringRequest sends a GET request and returns the
        // body as a string.
        Request request = new StringRequest(url, new Response.Listener<String>() {


            @Override
            public final void onResponse(String response) {
                // The body must be a JSON object, and getAsJsonObject throws for any other JSON
                // value.
                observer.onNext(JsonParser.parseString(response).getAsJsonObject());
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or HTTP error, the dialog closes and a generic message is shown.
                // The text field keeps the link so the user can retry.
                AppUtils.dismissProgress();
                AppUtils.showMessage(ACTVideoInstagram.this, "Something went wrong");
            }

        });
        // Volley runs the request off the main thread and delivers the listeners' callbacks on the
        // main thread, so the binding can be touched there.
        requestQueue.add(request);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // A null intent here throws and is only logged.
            if (requestCode == 100 && resultCode == RESULT_OK) {
                intent.getStringExtra("key");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Every clickable view registered in setupViews goes through this one switch on view id.
        switch (view.getId()) {

            case R.id.LLOpenInstagram:
                // Launches the app with the given package name through AppUtils.
                AppUtils.openApp(ACTVideoInstagram.this, "com.instagram.android");
                break;
            case R.id.imBack:
                goBack();
                break;
            case R.id.tv_paste:
                pasteFromClipboard();
                break;
            case R.id.login_btn1:

                String enteredUrl = ((ActivityInstagramBinding) binding).etText.getText().toString();
                // An empty field gets its own prompt before any URL checks run.
                if (enteredUrl.equals("")) {

                    AppUtils.showMessage(ACTVideoInstagram.this, getResources().getString(R.string.enter_url));

                } else {
                    // Patterns.WEB_URL can accept text without a scheme. new URL then throws, and
                    // that case asks for a valid link.
                    if (Patterns.WEB_URL.matcher(enteredUrl).matches()) {
                        try {
                            AppUtils.prepare();
                            URL url = new URL(((ActivityInstagramBinding) binding).etText.getText().toString());
                            String host = url.getHost();
                            if (host.equals("www.instagram.com")) {
                                fetchPostData(((ActivityInstagramBinding) binding).etText.getText().toString());
                            } else if (host.equals("instagram.com")) {
                                fetchPostData(((ActivityInstagramBinding) binding).etText.getText().toString());
                            } else {
                                AppUtils.showMessage(ACTVideoInstagram.this, getResources().getString(R.string.enter_valid_url));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessage(ACTVideoInstagram.this, getResources().getString(R.string.enter_valid_url));
                        }

                    } else {

                        AppUtils.showMessage(ACTVideoInstagram.this, getResources().getString(R.string.enter_valid_url));
                    }
                }
                break;
            case R.id.imInfo:

                // Flips the panel between visible and gone and keeps isInfoVisible in step, so the
                // next tap does the opposite.
                if (!isInfoVisible) {
                    ((ActivityInstagramBinding) binding).layoutHowTo.lnrMain.setVisibility(View.VISIBLE);
                    isInfoVisible = true;
                } else {
                    ((ActivityInstagramBinding) binding).layoutHowTo.lnrMain.setVisibility(View.GONE);
                    isInfoVisible = false;
                }
                break;
            default:
                // Clicks from views not listed above are ignored.
                return;
        }


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing the observer on destroy ends its subscription along with the screen.
        this.observer.dispose();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-fetched on every resume, then the field is refilled from the clipboard. A link copied
        // in another app therefore appears on return, and any text typed before leaving is
        // replaced.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        pasteFromClipboard();
    }
}
