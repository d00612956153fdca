/*
 * Builds the settings screen by binding its layout by hand and wiring three tap targets with scale
 * feedback: sharing the app with its package name and label, opening the activity's rating dialog,
 * and opening the privacy policy link from remote config in a custom tab.
 */
package app.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.intent.AppIntentHelper;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingFragment;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.utils.AppNameKt;
import com.fenrinor.ads.helper.model.FirebaseDataModel;
import com.fenrinor.ads.helper.utils.RemoteConfigHolder;
import databinding.FragmentSettingBinding;
import androidx.viewbinding.ViewBinding;
import ui.feedback.ScaleFeedback;
import ui.update.RatingDialog;

public class SettingsFragment extends ViewBindingFragment {

    @Override
    public final void onViewReady() {
        ScaleFeedback.attach(((FragmentSettingBinding) binding).shareApp).setClickListener(view -> AppIntentHelper.shareApp(getBaseActivity(), getBaseActivity().getPackageName(), AppNameKt.getAppName(getBaseActivity())));
        // The dialog is read from the activity's ratingDialog holder on each tap and cast to
        // RatingDialog.
        ScaleFeedback.attach(((FragmentSettingBinding) binding).sendFeedback).setClickListener(view -> ((RatingDialog) baseActivity.ratingDialog.getValue()).show());
        ScaleFeedback.attach(((FragmentSettingBinding) binding).privacyPolicy).setClickListener(view -> {
            BaseActivity activity = getBaseActivity();
            // Read at tap time, so a later value in the remote config holder is used on the next
            // tap; the value may be null.
            FirebaseDataModel model = RemoteConfigHolder.INSTANCE.getFirebaseDataModel().getValue();
            // Without remote data an empty model is used, so the link may be empty
            String appPrivacyPolicyLink = (model == null
                    ? new FirebaseDataModel() : model).getAppPrivacyPolicyLink();
            AppIntentHelper.openCustomTab(activity, appPrivacyPolicyLink, false);
        });
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // The id always names the view being checked next, so when a lookup fails the exception
        // below names the first missing view.
        int id = R.id.ad;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad);
        if (adContainer != null) {
            id = R.id.lin;
            // The lin and toolbar views are only checked for presence; the binding does not keep
            // them.
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.lin) != null) {
                id = R.id.privacyPolicy;
                ImageView privacyPolicy = (ImageView) ViewBindings.findChildViewById(view, R.id.privacyPolicy);
                if (privacyPolicy != null) {
                    id = R.id.sendFeedback;
                    ImageView sendFeedback = (ImageView) ViewBindings.findChildViewById(view, R.id.sendFeedback);
                    if (sendFeedback != null) {
                        id = R.id.shareApp;
                        ImageView shareApp = (ImageView) ViewBindings.findChildViewById(view, R.id.shareApp);
                        if (shareApp != null) {
                            id = R.id.toolbar;
                            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                // The root is cast to RelativeLayout; the ad container and the
                                // three image buttons are handed to the binding.
                                return new FragmentSettingBinding((RelativeLayout) view, adContainer, privacyPolicy,
                                        sendFeedback, shareApp);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // For example, if ad is found but lin is not, id is R.id.lin and the message ends with
        // that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
