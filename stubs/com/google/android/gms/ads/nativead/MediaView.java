// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): the view that shows a native ad's main media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /**
     * Shows only the main image, cropped to fill; the SDK's view can also play video.
     */
    public void setMediaContent(MediaContent mediaContent) {
        removeAllViews();
        if (mediaContent != null) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageDrawable(mediaContent.getMainImage());
            addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }
}
