/*
 * Binds the loading placeholder that NativeAdBinding finds under its ly_loading ID. bind needs one
 * child, ad_container, and throws a NullPointerException naming it when it is absent. The root
 * passed in is cast to FrameLayout without a check, so it must be one.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/** Binding of res/layout/native_ad_loading.xml (the placeholder shown while a native ad loads). */
public final class NativeAdLoadingBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout adContainer;

    /**
     * Private, so a binding only exists after bind has found both views.
     */
    private NativeAdLoadingBinding(FrameLayout root, FrameLayout adContainer) {
        this.root = root;
        this.adContainer = adContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static NativeAdLoadingBinding bind(View rootView) {
        int id = R.id.ad_container;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new NativeAdLoadingBinding((FrameLayout) rootView, adContainer);
    }
}
