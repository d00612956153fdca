/*
 * Binds the native-ad slot. Its layout is a merge layout, so its views become children of the
 * parent passed to inflate, and that parent serves as the binding's root. inflate attaches the
 * layout to the parent at once and then runs bind on the parent. bind needs four children and
 * hands the loading placeholder to NativeAdLoadingBinding. The first missing ID ends the chain
 * with a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/** Binding of res/layout/native_ad.xml (a merge layout: the root is the parent it was inflated into). */
public final class NativeAdBinding implements ViewBinding {
    /**
     * Typed as View because it is whatever parent the layout was merged into, not a view from the
     * layout.
     */
    public final View root;
    public final CardView cvMainAdContainer;
    public final FrameLayout facebookNativeAdContainer;
    public final ImageView ivAdHintContainer;
    public final NativeAdLoadingBinding lyLoading;

    private NativeAdBinding(View root, CardView cvMainAdContainer, FrameLayout facebookNativeAdContainer,
            ImageView ivAdHintContainer, NativeAdLoadingBinding lyLoading) {
        this.root = root;
        this.cvMainAdContainer = cvMainAdContainer;
        this.facebookNativeAdContainer = facebookNativeAdContainer;
        this.ivAdHintContainer = ivAdHintContainer;
        this.lyLoading = lyLoading;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must be non-null, because a merge layout has no root of its own and needs a parent to
     * receive its children.
     */
    public static NativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.native_ad, parent);
        return bind(parent);
    }

    public static NativeAdBinding bind(View rootView) {
        int id = R.id.cv_main_ad_container;
        CardView cvMainAdContainer = ViewBindings.findChildViewById(rootView, id);
        if (cvMainAdContainer != null) {
            id = R.id.facebook_native_ad_container;
            FrameLayout facebookNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (facebookNativeAdContainer != null) {
                id = R.id.iv_ad_hint_container;
                ImageView ivAdHintContainer = ViewBindings.findChildViewById(rootView, id);
                if (ivAdHintContainer != null) {
                    id = R.id.ly_loading;
                    // Found as a plain View and passed to NativeAdLoadingBinding.bind, which casts
                    // it to FrameLayout and may itself throw for its own missing child.
                    View lyLoading = ViewBindings.findChildViewById(rootView, id);
                    if (lyLoading != null) {
                        return new NativeAdBinding(rootView, cvMainAdContainer, facebookNativeAdContainer,
                                ivAdHintContainer, NativeAdLoadingBinding.bind(lyLoading));
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
