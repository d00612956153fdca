// Hand-written view binding for res/layout/fragment_home.xml, as view binding would generate it.
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a layout's RelativeLayout root, a FrameLayout ad, a TextView tvSeeAll and twelve
 * ImageViews as final fields set once by the constructor, and getRoot returns the root. There is
 * no inflate or bind here, so the caller finds each view and passes it in.
 */
public final class HomeBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FrameLayout ad;
    public final ImageView chingari;
    public final ImageView facebook;
    public final ImageView insta;
    public final ImageView ivDpCreator;
    public final ImageView ivHashtag;
    public final ImageView ivShareApp;
    public final ImageView josh;
    public final ImageView moj;
    public final ImageView rizzle;
    public final TextView tvSeeAll;
    public final ImageView twitter;
    public final ImageView whatsapp;
    public final ImageView youtube;

    /**
     * Arguments are positional and most share the ImageView type, so swapping two of them still
     * compiles but binds the wrong view. Keep each call in the parameter order, with ad second and
     * tvSeeAll between rizzle and twitter.
     */
    public HomeBinding(RelativeLayout root, FrameLayout ad, ImageView chingari, ImageView facebook, ImageView insta, ImageView ivDpCreator, ImageView ivHashtag, ImageView ivShareApp, ImageView josh, ImageView moj, ImageView rizzle, TextView tvSeeAll, ImageView twitter, ImageView whatsapp, ImageView youtube) {
        this.root = root;
        this.ad = ad;
        this.chingari = chingari;
        this.facebook = facebook;
        this.insta = insta;
        this.ivDpCreator = ivDpCreator;
        this.ivHashtag = ivHashtag;
        this.ivShareApp = ivShareApp;
        this.josh = josh;
        this.moj = moj;
        this.rizzle = rizzle;
        this.tvSeeAll = tvSeeAll;
        this.twitter = twitter;
        this.whatsapp = whatsapp;
        this.youtube = youtube;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
